/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier,
 * so a resource can be chosen by a string key at run time. Each typed method only supplies its
 * resource type name.
 */
package com.talnora.core.tools;

import android.content.Context;

/**
 * 按名字查找资源 id
 */
public class EfunResourceUtil {

	private static int findIdByName(Context context, String name, String type) {
		// getIdentifier returns 0 when no such resource exists; only findStringByName checks for
		// this, and the other methods hand the 0 back to the caller.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int findStringIdByName(Context context, String name) {
		return findIdByName(context, name, "string");
	}

	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		// A missing string becomes "" rather than an exception from getString(0).
		return id == 0 ? "" : context.getString(id);
	}

	public static int findViewIdByName(Context context, String name) {
		return findIdByName(context, name, "id");
	}

	public static int findLayoutIdByName(Context context, String name) {
		return findIdByName(context, name, "layout");
	}

	public static int findDrawableIdByName(Context context, String name) {
		return findIdByName(context, name, "drawable");
	}

	public static int findAnimIdByName(Context context, String name) {
		return findIdByName(context, name, "anim");
	}

	public static int findArrayIdByName(Context context, String name) {
		return findIdByName(context, name, "array");
	}
}
