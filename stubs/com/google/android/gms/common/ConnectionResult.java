/*
 * Stand-in for Google Play Services' com.google.android.gms.common.ConnectionResult: why a connection failed.
 */
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
