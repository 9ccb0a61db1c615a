/*
 * Stand-in for the Google sign-in module (Google Play Services): the result codes GooglePlusLoginActivity returns.
 */
package com.talnora.googleplus;

public class GooglePlusUtils {

	public static final int MESSAGE_GOOGLEPLUSE_SUCCESSED = 2001;
	public static final int ERROR_GOOGLEPLUSE_SIGNIN_FAILED = 2002;
	public static final int ERROR_GOOGLESERVICE_UNAVAILABLE = 2003;
	public static final int ERROR_GOOGLEPLUSE_UNAUTHORIZED = 2004;
}
