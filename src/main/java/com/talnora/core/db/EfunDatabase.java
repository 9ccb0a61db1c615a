/*
 * Thin static wrapper over private SharedPreferences files, one file per dbName, for saving and
 * reading single string or long values.
 */
package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的键值存储：第一个参数为存储名（"Efun.db"、"platform.db"...），未保存过的键读出 "" 或 0
 */
public class EfunDatabase {

	private static SharedPreferences get(Context context, String dbName) {
		return context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
	}

	public static void saveSimpleInfo(Context context, String dbName, String key, String value) {
		get(context, dbName).edit().putString(key, value).commit();
	}

	public static void saveSimpleInfo(Context context, String dbName, String key, long value) {
		get(context, dbName).edit().putLong(key, value).commit();
	}

	public static String getSimpleString(Context context, String dbName, String key) {
		// A key that was never saved reads as "" (or 0 for longs), so a value saved as empty looks
		// the same as a missing one.
		return get(context, dbName).getString(key, "");
	}

	public static long getSimpleLong(Context context, String dbName, String key) {
		return get(context, dbName).getLong(key, 0);
	}
}
