/*
 * Offers a type-checked cast and a deep copy made through Java serialization. deepClone writes the
 * object into an in-memory byte stream and reads a fresh object graph back. The copy then goes
 * through the checked cast, so a result of the wrong type becomes null.
 */
package com.dratanix.calcapp.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectUtils
{
	private static final String TAG = ObjectUtils.class.getSimpleName();


	//=================================================================================================
	// CTORS
	//=================================================================================================

	private ObjectUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	/**
	 * Convert/cast an object to its specified type.
	 */
	public static <T> T as(Class<T> cls, Object ref)
	{
		// isInstance is false for null, so a null ref or one of another type gives null instead of
		// a ClassCastException.
		return cls.isInstance(ref) ? cls.cast(ref) : null;
	}

	@SuppressWarnings("unchecked")
	public static <T> T deepClone(final Class<T> type, final T obj)
	{
		try
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// Every object reachable from obj must be Serializable, or writeObject throws and the
			// method returns null.
			objectOutputStream.writeObject(obj);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			return as(type, objectInputStream.readObject());
		}
		catch(Exception ex)
		{
			// Any failure, whether in serializing, deserializing or class lookup, is printed and
			// ends in a null result.
			ex.printStackTrace();
		}
		return null;
	}

}
