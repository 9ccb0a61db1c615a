/*
 * One entry of the home page game list, parsed from "gameName" and "gameUrl"; GameAdapter displays
 * the name.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

public class RespGameBean extends BaseResponseBean {

	private String gameName;
	private String gameUrl;

	@Override
	protected void parse(JSONObject obj) {
		gameName = obj.optString("gameName");
		gameUrl = obj.optString("gameUrl");
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameUrl() {
		return gameUrl;
	}
}
