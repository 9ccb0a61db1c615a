/*
 * Resolves per-area platform settings from string resources. Each getter passes its resource name
 * to get, which tries the area-specific string first and otherwise falls back to the unsuffixed
 * one.
 */
package com.talnora.enmulti.game.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 各地区的平台地址（字符串设置：名字 + "_" + 小写地区，无则取不带地区的默认值）
 */
public class EfunPlayAreasChoiceUtils {

	private static String get(Context context, String name, String area) {
		// Example: name "efun_platform_en_multi_area_platform" with area "US" looks up
		// "efun_platform_en_multi_area_platform_us". A result of length 0, or a null area, falls
		// back to the unsuffixed name.
		String value = area == null ? "" : EfunResourceUtil.findStringByName(context, name + "_" + area.toLowerCase());
		return value.length() > 0 ? value : EfunResourceUtil.findStringByName(context, name);
	}

	/** 浮窗开关、储值开关等接口的地址 */
	public static String getButtonUrl(Context context, String area) {
		return get(context, "efun_platform_en_multi_area_button_url", area);
	}

	/** [0] 平台接口地址，[1] 登录接口地址 */
	public static String[] getBaseOrLoginUrl(Context context, String area) {
		// Both entries use the same area, but each falls back to its default on its own.
		return new String[] { get(context, "efun_platform_en_multi_area_base_url", area),
				get(context, "efun_platform_en_multi_area_login_url", area) };
	}

	public static String getPlatform(Context context, String area) {
		return get(context, "efun_platform_en_multi_area_platform", area);
	}

	public static String getRechargeUrl(Context context, String area) {
		return get(context, "efun_platform_en_multi_area_recharge_url", area);
	}

	public static String getWebViewUrl(Context context, String area) {
		return get(context, "efun_platform_en_multi_area_webview_url", area);
	}
}
