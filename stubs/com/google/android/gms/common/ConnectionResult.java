/*
 * Stand-in for Google Play Services' com.google.android.gms.common.ConnectionResult: why a connection failed, and the
 * screen that resolves it (the player's sign-in) where there is one.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {

	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;
	private final Intent resolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// Starts an Intent; Play Services sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
