/*
 * Reads and writes agent settings in one private SharedPreferences file named TestinCrash, each
 * getter falling back to a fixed default when its key is unset.
 */
package com.testin.agent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 代理的设置：上报策略（0 上传，1 缓存）、超时、最大上传次数、前台状态
 */
public final class ConfigUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("TestinCrash", Context.MODE_PRIVATE);
	}

	public static int getReportPolicy(Context context) {
		// Defaults to 0 when no policy was stored.
		return prefs(context).getInt("reportPolicy", 0);
	}

	public static int getTimeout(Context context) {
		// Defaults to 10000 when unset.
		return prefs(context).getInt("timeout", 10000);
	}

	public static int getMaxUploadNum(Context context) {
		return prefs(context).getInt("maxUploadNum", 3);
	}

	public static void setForeground(Context context, boolean foreground) {
		// commit writes synchronously, so the flag is on disk when this returns.
		prefs(context).edit().putBoolean("isForeground", foreground).commit();
	}
}
