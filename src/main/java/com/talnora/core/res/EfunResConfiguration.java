/*
 * Reads the game code from the app's string resource named efunGameCode, giving "" when that
 * resource is absent.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 游戏配置（字符串资源）
 */
public class EfunResConfiguration {

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}
}
