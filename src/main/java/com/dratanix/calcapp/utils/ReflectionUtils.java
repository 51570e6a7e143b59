package com.dratanix.calcapp.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectionUtils
{
	private static final String TAG = ReflectionUtils.class.getSimpleName();

	private ReflectionUtils() {}

	//region Utils
	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static Field getField(final Class<?> clazz, final String fieldName) throws RuntimeException
	{
		// Walks up from clazz, so the nearest declaration wins when a subclass hides a superclass
		// field of the same name. Private fields are returned too; callers must make them
		// accessible.
		Class<?> tmpClass = clazz;
		do
		{
			try
			{
				Field f = tmpClass.getDeclaredField(fieldName);
				return f;
			}
			catch (NoSuchFieldException e)
			{
				tmpClass = tmpClass.getSuperclass();
			}
		}
		while (tmpClass != null);

		// Reached only after every class up to Object has been searched.
		throw new RuntimeException("Field '" + fieldName + "' not found on class " + clazz);
	}

	/** -------------------------------------------------------------------------------------------
	 * Helper method that gets all the fields of a class and its parents up to a specified end class.
	 *
	 * @param startClass Starting class.
	 * @param endClass End class.
	 * @return List of fields.
	 * --------------------------------------------------------------------------------------------
	 */
	public static List<Field> getAllFields(Class<?> startClass, Class<?> endClass)
	{
		List<Field> fields = new ArrayList<>();
		Class<?> clazz = startClass;
		// endClass's own fields are excluded. If endClass is null or not an ancestor, every class
		// up to and including Object is collected. Subclass fields come first.
		while (clazz != null && clazz != endClass)
		{
			Field[] mFields = clazz.getDeclaredFields();
			if (mFields.length > 0)
			{
				fields.addAll(Arrays.asList(mFields));
			}
			clazz = clazz.getSuperclass();
		}
		return fields;
	}
	//endregion
}
