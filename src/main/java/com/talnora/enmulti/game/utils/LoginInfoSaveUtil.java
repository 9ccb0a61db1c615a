/*
 * Single shared holder, created on the first getInstanse call, for the platform uid, the user name
 * and the current area's base URL. Each value stays null until set and stays until replaced.
 */
package com.talnora.enmulti.game.utils;

/**
 * 平台登录信息（uid、用户名、当前地区的平台地址）
 */
public class LoginInfoSaveUtil {

	private static LoginInfoSaveUtil instance;
	private String uid;
	private String userName;
	private String baseUrl;

	public static LoginInfoSaveUtil getInstanse() {
		if (instance == null) {
			instance = new LoginInfoSaveUtil();
		}
		return instance;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}
