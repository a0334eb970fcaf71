package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.random.Random;

/** List and set helpers. Every method returns a new collection and leaves its arguments unchanged. */
public final class ListUtils {

    private ListUtils() {
    }

    /** Copies the elements, in iteration order, into a new list. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /** Same as {@link #toList}: a new list that can be sampled with {@link #pickOne}. */
    public static <T> Collection<T> toCollection(Iterable<? extends T> items) {
        return toList(items);
    }

    /** Returns a new list sorted by the comparator; the sort is stable, so equal items keep their order. */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = toList(items);
        list.sort(comparator);
        return list;
    }

    /** Same as {@link #sortedWith}. */
    public static <T> List<T> sorted(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return sortedWith(items, comparator);
    }

    /** Returns the elements without repeats, each at its first position. */
    public static <T> List<T> distinct(Iterable<? extends T> items) {
        return new ArrayList<>(toSet(items));
    }

    /** Same as {@link #distinct}. */
    public static <T> List<T> arrange(Iterable<? extends T> items) {
        return distinct(items);
    }

    /** Returns the elements of both, first's order first; each element appears once. */
    public static <T> Set<T> union(Iterable<? extends T> first, Iterable<? extends T> second) {
        Set<T> set = toSet(first);
        for (T item : second) {
            set.add(item);
        }
        return set;
    }

    /** Returns the elements of first that are also in second, in first's order; each appears once. */
    public static <T> Set<T> intersect(Iterable<? extends T> first, Iterable<? extends T> second) {
        Set<T> set = toSet(first);
        set.retainAll(toSet(second));
        return set;
    }

    /** Returns the first element, or null when the list is empty. */
    public static <T> T firstOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** Same as {@link #firstOrNull}. */
    public static <T> T itemOrNull(List<? extends T> list) {
        return firstOrNull(list);
    }

    /** Returns the last element, or null when the list is empty. */
    public static <T> T lastOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Same as {@link #lastOrNull}. */
    public static <T> T lastItem(List<? extends T> list) {
        return lastOrNull(list);
    }

    /** Same as {@link #lastOrNull}. */
    public static <T> T getLast(List<? extends T> list) {
        return lastOrNull(list);
    }

    /** Returns the last element; throws NoSuchElementException when the list is empty. */
    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** Same as {@link #last}. */
    public static <T> T getLastItem(List<? extends T> list) {
        return last(list);
    }

    /** Returns an element chosen with the random source; throws NoSuchElementException when empty. */
    public static <T> T pickOne(Collection<? extends T> items, Random random) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = random.nextInt(items.size());
        if (items instanceof List) {
            return ((List<? extends T>) items).get(index);
        }
        Iterator<? extends T> iterator = items.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /** Copies the elements into a new insertion-ordered set. */
    private static <T> Set<T> toSet(Iterable<? extends T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }
}
