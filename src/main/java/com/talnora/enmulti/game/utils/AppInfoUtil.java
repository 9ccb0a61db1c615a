/*
 * Returns the version name of an installed package, or an empty string when the lookup throws, for
 * example for an unknown package.
 */
package com.talnora.enmulti.game.utils;

import android.content.Context;

public class AppInfoUtil {

	public static String getAppVersionNameByPackageName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
