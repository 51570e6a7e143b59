/*
 * Resolves Android resource ids by name, using reflection on generated resource classes.
 * setupResourceClasses stores the drawable, string, color and id classes in static fields. Each
 * typed lookup needs its class to have been set that way first. Otherwise callers pass the class
 * to getResId directly.
 */
package com.dratanix.calcapp.utils;

import java.lang.reflect.Field;

public final class ResourceUtils
{
	private static final String TAG = ResourceUtils.class.getSimpleName();

	/**
	 * Shared static state, written by setupResourceClasses and read by the typed lookups; any
	 * field never set stays null.
	 */
	private static Class<?> mDrawableClass;
	private static Class<?> mStringClass;
	private static Class<?> mColorClass;
	private static Class<?> mIdClass;

	//region Ctor
	//=================================================================================================
	// CTOR
	//=================================================================================================

	private ResourceUtils() { }
	//endregion

	//region Utils
	public static void setupResourceClasses(final Class<?> drawableClass, final Class<?> stringsClass, final Class<?> colorClass, final Class<?> idClass)
	{
		// Passing null for a class leaves that lookup throwing, and a later call replaces all four
		// at once.
		mDrawableClass = drawableClass;
		mStringClass = stringsClass;
		mColorClass = colorClass;
		mIdClass = idClass;
	}

	public static int getDrawableResId(final String name)
	{
		if(mDrawableClass == null) { throw new RuntimeException("To use this helper method you must call setupResourceClasses() or use the base method getResId(String,Class<?>)"); }
		else                       { return getResId(name, mDrawableClass); }
	}

	public static int getStringResId(final String name)
	{
		if(mStringClass == null) { throw new RuntimeException("To use this helper method you must call setupResourceClasses() or use the base method getResId(String,Class<?>)"); }
		else                     { return getResId(name, mStringClass); }
	}

	public static int getColorResId(final String name)
	{
		if(mColorClass == null) { throw new RuntimeException("To use this helper method you must call setupResourceClasses() or use the base method getResId(String,Class<?>)"); }
		else                    { return getResId(name, mColorClass); }
	}

	public static int getIdResId(final String name)
	{
		if(mIdClass == null) { throw new RuntimeException("To use this helper method you must call setupResourceClasses() or use the base method getResId(String,Class<?>)"); }
		else                 { return getResId(name, mIdClass); }
	}

	public static int getResId(final String variableName, Class<?> c)
	{
		try
		{
			// getDeclaredField searches only c itself, not its superclasses.
			Field field = c.getDeclaredField(variableName);
			// For a static field the object argument of getInt is ignored, so passing the Field
			// itself reads the constant.
			int id = field.getInt(field);
			return id;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A missing name or any reflection failure yields Integer.MIN_VALUE, which callers
			// must check for.
			return Integer.MIN_VALUE;
		}
	}
	//endregion
}
