/*
 * Base for request parameter sets: subclasses add form fields with put and supply the endpoint URL
 * and a fresh response bean to parse the reply.
 */
package com.talnora.enmulti.game.http.request.bean;

import android.content.Context;

import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：表单参数、接口地址与应答的 bean
 */
public abstract class BaseRequestBean {

	/**
	 * LinkedHashMap keeps insertion order, so the params come out in the order subclasses add
	 * them.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	protected void put(String key, String value) {
		// null becomes "" so that every added key is present. Putting an existing key again
		// overwrites its value but keeps its first position.
		params.put(key, value == null ? "" : value);
	}

	public Map<String, String> getParams() {
		return params;
	}

	public abstract String getUrl(Context context);

	public abstract BaseResponseBean newResponseBean();
}
