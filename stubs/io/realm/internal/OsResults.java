// Stand-in for Realm written for the JVM build: a results handle holding a snapshot of stored objects.
package io.realm.internal;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** The rows are fixed when the results are made (a snapshot), except that deleting through them empties them. */
public final class OsResults {
    public final long nativePtr;
    public final OsSharedRealm sharedRealm;
    public final Table table;
    private final List<Object> rows;

    public OsResults(OsSharedRealm sharedRealm, Table table, List<?> rows) {
        this.sharedRealm = sharedRealm;
        this.table = table;
        this.rows = new ArrayList<>(rows);
        this.nativePtr = HandleRegistry.putWeak(this);
    }

    /** Wraps the rows behind a handle made by h(..) (or another results' handle). */
    public OsResults(OsSharedRealm sharedRealm, Table table, long nativePtr) {
        this.sharedRealm = sharedRealm;
        this.table = table;
        Object behind = HandleRegistry.take(nativePtr);
        if (behind instanceof OsResults) {
            this.rows = ((OsResults) behind).snapshot();
            this.nativePtr = HandleRegistry.putWeak(this);
        } else if (behind instanceof List) {
            this.rows = new ArrayList<>((List<?>) behind);
            this.nativePtr = nativePtr;
            HandleRegistry.putWeak(nativePtr, this);
        } else {
            throw new IllegalStateException("Handle " + nativePtr + " is not a results handle");
        }
    }

    /** A sorted copy of the results behind resultsPtr, by a description from TableQuery.buildSortDescriptor; returns its handle. */
    public static long h(long resultsPtr, long mappingPtr, String sortDescription) {
        OsResults source = (OsResults) HandleRegistry.get(resultsPtr);
        String[] parts = sortDescription.split(",");
        String[] fields = new String[parts.length];
        Sort[] orders = new Sort[parts.length];
        for (int i = 0; i < parts.length; i++) {
            int colon = parts[i].lastIndexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("Bad sort description: " + sortDescription);
            }
            fields[i] = parts[i].substring(0, colon);
            orders[i] = Sort.valueOf(parts[i].substring(colon + 1));
        }
        List<Object> sorted = source.snapshot();
        sorted.sort(TableQuery.sortComparator(source.table.getModelInfo(), fields, orders));
        return HandleRegistry.put(sorted);
    }

    /** Loads the rows; they are loaded when the results are made. */
    public void load() {
    }

    public int size() {
        return rows.size();
    }

    public Object get(int index) {
        return rows.get(index);
    }

    /** The first row, or null when there is none. */
    public Object firstItem() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<Object> snapshot() {
        return new ArrayList<>(rows);
    }

    public void clear() {
        rows.clear();
    }

    public void remove(int index) {
        rows.remove(index);
    }

    /** Iterator over the rows as they were when it was made. */
    public static class Iterator implements java.util.Iterator<Object> {
        private final List<Object> rows;
        private int next;

        protected Iterator(OsResults results) {
            this.rows = results.snapshot();
        }

        @Override
        public boolean hasNext() {
            return next < rows.size();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return rows.get(next++);
        }
    }
}
