/*
 * Server entry parsed from the "serverCode" and "serverName" keys; optString turns a missing key
 * into "", never null.
 */
package com.talnora.enmulti.game.bean;

import org.json.JSONObject;

/**
 * 客服：游戏的服务器
 */
public class GameServiceInfoBean {

	private final String serverCode;
	private final String serverName;

	public GameServiceInfoBean(JSONObject obj) {
		serverCode = obj.optString("serverCode");
		serverName = obj.optString("serverName");
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getServerName() {
		return serverName;
	}
}
