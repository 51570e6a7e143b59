/*
 * Reads the platform's ANDROID_ID secure setting through the context's content resolver, giving an
 * identifier string for the device.
 */
package com.dratanix.calcapp.utils;

import android.content.Context;
import android.provider.Settings;

public final class SettingsUtils
{
	@SuppressWarnings("unused")
	private static final String TAG = SettingsUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private SettingsUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static String uniqueDeviceId(final Context context)
	{
		// Nothing is cached, so each call queries the settings provider again.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

}
