/*
 * Checks whether a character sequence looks like an email address by running the platform's
 * built-in email pattern over the whole input.
 */
package com.dratanix.calcapp.utils;

import android.util.Patterns;

public final class EmailUtils
{
	private static final String TAG = EmailUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private EmailUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static boolean isEmailValid(CharSequence email)
	{
		// matches() requires the entire sequence to fit the pattern, so an address with
		// surrounding spaces or extra text is rejected.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

}
