/*
 * Linear-search membership tests for char and String arrays, exact or case-insensitive, plus a
 * varargs-to-ArrayList helper.
 */
package com.dratanix.calcapp.utils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {
    private static final String TAG = ArrayUtils.class.getSimpleName();

    private ArrayUtils() { }

    public static boolean arrayContains(char[] array, char c) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == c) {
                return true;
            }
        }
        return false;
    }

    public static boolean arrayContains(String[] array, String string) {
        for (String s : array) {
            if (s.equals(string)) {
                return true;
            }
        }
        return false;
    }

    public static boolean arrayContainsCaseInsensitive(char[] array, char c) {
        for (char el : array) {
            if (Character.toLowerCase(el) == Character.toLowerCase(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean arrayContainsCaseInsensitive(String[] array, String string) {
        for (String s : array) {
            // toLowerCase() with no argument follows the default locale.
            if (s.toLowerCase().equals(string.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... elements) {
        // Copies the elements into a new ArrayList, so unlike Arrays.asList the result can grow
        // and shrink.
        return new ArrayList<>(Arrays.asList(elements));
    }
}
