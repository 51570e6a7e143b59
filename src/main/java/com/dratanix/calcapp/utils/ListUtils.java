/*
 * List helpers: a case-insensitive, whitespace-trimming membership test, and a joiner that puts a
 * separator only between elements.
 */
package com.dratanix.calcapp.utils;

import java.util.List;

public final class ListUtils
{
	private static final String TAG = ListUtils.class.getSimpleName();


	//=================================================================================================
	// CTORS
	//=================================================================================================

	private ListUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static boolean containsIgnoreCase(final List<String> list, final String value)
	{
		// A null or empty list, or a null or empty value, never matches.
		if(list == null || list.size() == 0) { return false; }
		if(value == null || value.isEmpty()) { return false; }

		for(final String val : list)
		{
			// Both sides are trimmed before comparing, so " Apple " matches "apple".
			if(val.trim().equalsIgnoreCase(value.trim()))
			{
				return true;
			}
		}

		return false;
	}

	public static String joinStringsWithSeparator(final List<String> elements, String separator)
	{
		// Null or empty input gives null rather than an empty string, and a null separator joins
		// with nothing.
		if(elements == null || elements.size() == 0) { return null; }
		if(separator == null) { separator = ""; }

		final StringBuilder sb = new StringBuilder();
		for(final String element : elements)
		{
			// A separator is added only once the builder holds text, so ["a","b"] with "," gives
			// "a,b", and ["","b"] gives "b".
			if(sb.length() > 0) { sb.append(separator); }
			sb.append(element);
		}
		return sb.toString();
	}
}
