/*
 * Login helpers: they normalize account names, turn a server JSON reply into LoginParameters, and
 * pick strings by the assigned language.
 */
package com.talnora.os.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONObject;

import java.util.Locale;

public class EfunHelper {

	/** 账号不分大小写，去掉首尾空白 */
	public static String getUserName(Context context, String userName) {
		// Locale.ENGLISH keeps lowercasing independent of the device locale. Example: " Player01 "
		// becomes player01, and null becomes an empty string.
		return userName == null ? "" : userName.trim().toLowerCase(Locale.ENGLISH);
	}

	/** 服务器回应（JSON）转为登录结果，无法解析时返回 null */
	public static LoginParameters StrToLoginParameters(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response);
			LoginParameters params = new LoginParameters();
			// Missing keys give an empty string or 0. Example: {"code":"ok","userid":42} gives
			// userId 42, timestamp 0, and an empty message and sign.
			params.setCode(json.optString("code"));
			params.setMessage(json.optString("message"));
			params.setUserId(json.optLong("userid"));
			params.setTimestamp(json.optLong("timestamp"));
			params.setSign(json.optString("sign"));
			return params;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 按当前语言取字符串（名字前加语言，如 en_us_） */
	public static String createString(Context context, String name) {
		String language = Controls.instance().getAssignLanguage();
		if (!TextUtils.isEmpty(language)) {
			// Example: language EN_US with name sdk_login_title looks up en_us_sdk_login_title; a
			// null or empty language uses the bare name.
			name = language.toLowerCase(Locale.ENGLISH) + "_" + name;
		}
		return EfunResourceUtil.findStringByName(context, name);
	}
}
