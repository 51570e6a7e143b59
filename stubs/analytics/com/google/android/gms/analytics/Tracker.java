/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics in this folder): it logs, under the
 * tag "Analytics", each screen name it is set to and each hit it is sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    static final String TAG = "Analytics";

    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        Log.i(TAG, mTrackingId + " screen " + screenName);
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, mTrackingId + " hit " + hit);
    }
}
