/*
 * Finds the device's last known location and measures the distance between two points. Without
 * criteria, every provider is polled and the fix with the smallest accuracy value wins. With
 * criteria, the location manager picks one enabled provider and its fix is returned. Distances use
 * the spherical law of cosines on degree inputs converted to radians.
 */
package com.dratanix.calcapp.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils
{
	private static final String TAG = LocationUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private LocationUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static Location getLastKnownLocation(final Context context, final Criteria criteria) throws SecurityException
	{
		final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A null criteria selects the scan over all providers.
		if(criteria == null)
		{
			Location result = null;
			// A smaller accuracy value means a tighter radius; starting at Float.MAX_VALUE lets
			// the first fix with a finite accuracy take the lead.
			float bestAccuracy = Float.MAX_VALUE;

			for(final String provider : locationManager.getAllProviders())
			{
				final Location loc = locationManager.getLastKnownLocation(provider);
				if(loc != null)
				{
					final float accuracy = loc.getAccuracy();

					// The strict comparison means that on equal accuracy the provider seen earlier
					// is kept; if no provider has a fix, the result stays null.
					if (accuracy < bestAccuracy)
					{
						result = loc;
						bestAccuracy = accuracy;
					}
				}
			}

			return result;
		}
		else
		{
			// Passing true limits the choice to enabled providers.
			final String provider = locationManager.getBestProvider(criteria, true);
			// No enabled provider gives a null name, which getLastKnownLocation rejects.
			final Location loc = provider == null ? null : locationManager.getLastKnownLocation(provider);
			return loc;
		}
	}

	public static double distanceBetweenGpsLocations(final Location loc1, final Location loc2)
	{
		// If either location is null the result is 0, the same as for identical points.
		if(loc1 != null && loc2 != null) { return distanceBetweenGpsLocations(loc1.getLatitude(), loc1.getLongitude(), loc2.getLatitude(), loc2.getLongitude()); }
		return 0.0d;
	}

	public static double distanceBetweenGpsLocations(final double lat1, final double lon1, final double lat2, final double lon2)
	{
		// Dividing by 180/π (about 57.2958) turns degrees into radians; for example 90° becomes
		// about 1.5708.
		double lat1Rad = lat1 / 57.29577951308232;
		double lon1Rad = lon1 / 57.29577951308232;
		double lat2Rad = lat2 / 57.29577951308232;
		double lon2Rad = lon2 / 57.29577951308232;
		// Spherical law of cosines: acos of the dot product of the two unit vectors gives the
		// central angle, scaled by 6367. Identical points give acos(1) = 0; rounding can push the
		// sum just above 1, so it is capped there.
		double dist = Math.acos(Math.min(1.0, Math.cos(lat1Rad) * Math.cos(lon1Rad) * Math.cos(lat2Rad) * Math.cos(lon2Rad) + Math.cos(lat1Rad) * Math.sin(lon1Rad) * Math.cos(lat2Rad) * Math.sin(lon2Rad) + Math.sin(lat1Rad) * Math.sin(lat2Rad))) * 6367;
		return dist;
	}

}
