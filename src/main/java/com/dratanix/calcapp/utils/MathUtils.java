/*
 * Numeric helpers for rounding to a number of decimal places and for clamping floats or ints into
 * a range.
 */
package com.dratanix.calcapp.utils;

public final class MathUtils
{
	private static final String TAG = MathUtils.class.getSimpleName();

	//=================================================================================================
	// CTORS
	//=================================================================================================

	private MathUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static double round(double value, int decimalPlace)
	{
		if(decimalPlace < 0) throw new IllegalArgumentException();

		// Example: round(1.236, 2) uses factor 100, scales to 123.6, rounds to 124 and divides
		// back to 1.24.
		long factor = (long)Math.pow(10, decimalPlace);
		value = value * factor;
		// Math.round rounds halves toward positive infinity, so a scaled -1.5 becomes -1.
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Parameters come as value, upper, lower, and the lower limit is applied last: clamp(15, 10,
	 * 0) gives 10, clamp(-3, 10, 0) gives 0, and crossed limits favour the lower one.
	 */
	public static float clamp(final float value, final float upperLimit, final float lowerLimit) { return Math.max(Math.min(value, upperLimit), lowerLimit); }

	public static int clamp(final int value, final int upperLimit, final int lowerLimit) { return Math.max(Math.min(value, upperLimit), lowerLimit); }
}
