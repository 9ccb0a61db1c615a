/*
 * Info-level logging helpers; the one-argument form logs under the tag "efun", and a null message
 * is logged as "null".
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {

	public static void logI(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logI(String msg) {
		logI("efun", msg);
	}
}
