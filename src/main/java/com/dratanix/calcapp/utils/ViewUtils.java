package com.dratanix.calcapp.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Contains resources for view manipulation
 */
public final class ViewUtils {

    private final static String TAG = ViewUtils.class.getSimpleName();

    private ViewUtils() {
    }

    /**
     * Recursively iterates through the view tree, returning the first child that matches the passed in view type.
     *
     * @param root   the root view to search through
     * @param tClass the class type of the view to find.
     */
    public static <T> T findFirstChildInstanceOfViewType(ViewGroup root, Class<T> tClass) {

        // Search the view tree for the specific view type requested
        T result = null;
        // This is a depth-first, pre-order search. The root itself is never tested, only its
        // descendants.
        for (int i = 0; i < root.getChildCount(); i++) {
            // Check whether the child is of the requested type.
            View child = root.getChildAt(i);

            // A matching child wins before its own descendants are searched.
            if (child != null && tClass.isAssignableFrom(child.getClass())) {
                result = ObjectUtils.as(tClass, child);
            } else if (child instanceof ViewGroup) {
                // Recursively look through this view group for the requested type
                result = findFirstChildInstanceOfViewType((ViewGroup) child, tClass);
            }

            // Stops at the first non-null result. Returns null when nothing in the tree matches.
            if (result != null) {
                break;
            }
        }

        return result;
    }
}
