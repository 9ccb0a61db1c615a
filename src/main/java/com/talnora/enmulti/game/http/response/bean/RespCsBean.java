/*
 * Reply to a question submission; only the "code" field is read, which is "" when absent and null
 * if the bean was never parsed.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

/**
 * 提交客服问题的应答
 */
public class RespCsBean extends BaseResponseBean {

	private String code;

	@Override
	protected void parse(JSONObject obj) {
		code = obj.optString("code");
	}

	public String getCode() {
		return code;
	}
}
