/*
 * News item holding a title and two page URLs, read from "ipadUrl" and "iphoneUrl"; optString
 * turns a missing key into "".
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

/**
 * 新闻（平板与手机两种页面）
 */
public class RespNewsBean extends BaseResponseBean {

	private String title;
	private String ipadUrl;
	private String iphoneUrl;

	@Override
	protected void parse(JSONObject obj) {
		title = obj.optString("title");
		ipadUrl = obj.optString("ipadUrl");
		iphoneUrl = obj.optString("iphoneUrl");
	}

	public String getTitle() {
		return title;
	}

	public String getIpadUrl() {
		return ipadUrl;
	}

	public String getIphoneUrl() {
		return iphoneUrl;
	}
}
