/*
 * Game entry parsed from a JSON object; optString gives "" for a missing key, so neither field is
 * ever null.
 */
package com.talnora.enmulti.game.bean;

import org.json.JSONObject;

/**
 * 客服：游戏
 */
public class GameInfoBean {

	private final String gameCode;
	private final String gameName;

	public GameInfoBean(JSONObject obj) {
		gameCode = obj.optString("gameCode");
		gameName = obj.optString("gameName");
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getGameName() {
		return gameName;
	}
}
