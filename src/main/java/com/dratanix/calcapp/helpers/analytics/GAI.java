/*
 * Holds one Google Analytics tracker in a static field and sends events through it.
 * setUpDefaultTracker must run before any other call. Until then sendEvent logs an error and drops
 * the event, and setScreenName also needs the tracker set. The shorter sendEvent overloads fill
 * the missing fields with null.
 */
package com.dratanix.calcapp.helpers.analytics;

import android.content.Context;
import android.util.Log;

import com.dratanix.calcapp.helpers.utility.DMCUtility;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAI {
	/**
	 * Shared by all subclasses, and null until setUpDefaultTracker runs.
	 */
	static Tracker defaultTracker;

	public static void setUpDefaultTracker(Context context, String gaiId) {
		defaultTracker = GoogleAnalytics.getInstance(context).newTracker(gaiId);
	}

	public static void setScreenName(String screenName) {
		defaultTracker.setScreenName(screenName);
	}
	
	protected static void sendEvent(String category) {
		sendEvent(category, null, null, null);
	}
	
	protected static void sendEvent(String category, String action) {
		sendEvent(category, action, null, null);
	}
	
	protected static void sendEvent(String category, String action, String label) {
		sendEvent(category, action, label, null);
	}
	
	protected static void sendEvent(String category, String action, String label, String value) {
		if(defaultTracker == null) {
			Log.e("GAI.sendEvent", "You must set up the default tracker. Please call setUpDefaultTracker with your appropriate id!");
			return;
		}
		
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
			.setCategory(category)
			.setAction(action)
			.setLabel(label);
			
		// The value is optional: "42" is sent as 42, while "4.2" is logged and the event goes out
		// without a value.
		if(value != null && value.equals("") == false) {
			if(DMCUtility.isLong(value) == true) {
				eventBuilder.setValue(Long.parseLong(value));
			}
			else {
				Log.e("GAI.sendEvent", "Cannot add value, it must be a valid long!");
			}
		}
		
		defaultTracker.send(eventBuilder.build());
	}
}
