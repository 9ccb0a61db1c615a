/*
 * Account reply that reads "code" and "uid". respCode starts as "", so it is non-null even if
 * parsing fails, while uid stays null in that case.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

/**
 * 平台账号应答：code 与 uid
 */
public class RespLoginBean extends BaseResponseBean {

	private String respCode = "";
	private String uid;

	@Override
	protected void parse(JSONObject obj) {
		respCode = obj.optString("code");
		uid = obj.optString("uid");
	}

	public String getRespCode() {
		return respCode;
	}

	public String getUid() {
		return uid;
	}
}
