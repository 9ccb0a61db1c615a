/*
 * Stand-in for the publisher's ads module's Google Analytics tracker (sessions and events), an analytics service that
 * can't be had here: it only logs what it is given.
 */
package com.talnora.ads.call;

import android.content.Context;
import android.util.Log;

public class EfunGoogleAnalytics {

	public static void startNewSession(Context context, String trackingId) {
		Log.i("efun", "analytics session start: " + trackingId);
	}

	public static void trackEvent(String category, String action, String label) {
		Log.i("efun", "analytics event: " + category + "/" + action + "/" + label);
	}

	public static void stopSession() {
		Log.i("efun", "analytics session stop");
	}
}
