package com.dratanix.calcapp.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class PowerManagerUtils
{
	/** -------------------------------------------------------------------------------------------
	 * Checks to see if the power manager (battery saver) is enabled.
	 * @param context App Context.
	 * @return True if power save mode is on (and, on M and later, the app isn't ignoring battery optimizations).
	 * --------------------------------------------------------------------------------------------
	 */
	public static boolean isPowerSaverOn(final Context context)
	{
		final String packageName = context.getApplicationContext().getPackageName();
		final PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// On M and later, an app exempt from battery optimizations reports false even while
			// power save mode is on.
			return pManager.isPowerSaveMode() && !pManager.isIgnoringBatteryOptimizations(packageName);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			return pManager.isPowerSaveMode();
		}
		else
		{
			// isPowerSaveMode only exists from Lollipop, so earlier versions always report false.
			return false;
		}
	}
}
