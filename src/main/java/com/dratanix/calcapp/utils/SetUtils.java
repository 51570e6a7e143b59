/*
 * Tests whether a set of strings holds a value while ignoring letter case, by scanning each
 * element.
 */
package com.dratanix.calcapp.utils;

import java.util.Set;

public final class SetUtils
{
	private static final String TAG = SetUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private SetUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static boolean containsIgnoreCase(Set<String> set, final String element)
	{
		// The scan is linear in the set size; unlike ListUtils, values are not trimmed and a null
		// set is not checked.
		for(final String value : set)
		{
			// equalsIgnoreCase returns false for a null argument, so a null element never matches.
			if(value.equalsIgnoreCase(element))
			{
				return true;
			}
		}
		return false;
	}
}
