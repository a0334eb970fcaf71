package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.Arrays;

/** Array helpers. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Copies the array into a new, modifiable ArrayList; a null array gives an empty list. */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }
}
