/*
 * Role entry parsed from the "roleid" and "name" keys; optString turns a missing key into "".
 */
package com.talnora.enmulti.game.bean;

import org.json.JSONObject;

/**
 * 客服：玩家在服务器上的角色
 */
public class GameRoleInfoBean {

	private final String roleid;
	private final String name;

	public GameRoleInfoBean(JSONObject obj) {
		roleid = obj.optString("roleid");
		name = obj.optString("name");
	}

	public String getRoleid() {
		return roleid;
	}

	public String getName() {
		return name;
	}
}
