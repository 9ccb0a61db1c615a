/*
 * Banner entry for the home page pager, holding the "url" field of one element of the "banners"
 * array.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

/**
 * 首页轮播图
 */
public class RespVPagerBean extends BaseResponseBean {

	private String url;

	@Override
	protected void parse(JSONObject obj) {
		url = obj.optString("url");
	}

	public String getUrl() {
		return url;
	}
}
