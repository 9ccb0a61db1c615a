/*
 * Lazily created singleton that tells phones from tablets by the size class in the screen
 * configuration.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕信息：判断是手机还是平板
 */
public class EfunScreenUtil {

	private static EfunScreenUtil instance;

	public static EfunScreenUtil getInStance(Activity activity) {
		if (instance == null) {
			instance = new EfunScreenUtil();
		}
		return instance;
	}

	/** 屏幕尺寸小于 large 即为手机 */
	public boolean isPhone(Context context) {
		// Masking keeps only the size bits. Small, normal and undefined (0) count as phone, while
		// large and xlarge count as tablet.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
