/*
 * Holds no methods, only a tag constant and a private constructor that prevents instances.
 */
package com.dratanix.calcapp.utils;

public final class MapUtils
{
	private static final String TAG = MapUtils.class.getSimpleName();

	private MapUtils() {}
}
