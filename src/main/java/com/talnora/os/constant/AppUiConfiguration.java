/*
 * Reads channel settings from string resources by name and returns the resource text unchanged,
 * except for the enable flag.
 */
package com.talnora.os.constant;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 渠道设置（字符串资源）
 */
public class AppUiConfiguration {

	public static boolean getChannelEnable(Context context) {
		// Only the exact, case-sensitive text true enables the channel; a missing or null value
		// gives false.
		return "true".equals(EfunResourceUtil.findStringByName(context, "efunChannelEnable"));
	}

	public static String getChannelAdvertiser(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelAdvertiser");
	}

	public static String getChannelPartner(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelPartner");
	}

	public static String getChannelPayFrom(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunChannelPayFrom");
	}
}
