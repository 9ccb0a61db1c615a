/*
 * Base response: parseJsonString2Bean stores the raw JSON and passes the parsed object to parse,
 * which subclasses override. Any parse failure sets efunCode to "ERROR". parseList builds one
 * subclass instance per array element.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 平台应答：efunCode 为 "TIMEOUNT"、"ERROR" 或空（成功）；子类在 parse 中读出自己的值
 */
public class BaseResponseBean {

	private String efunCode = "";
	private String responseJson;

	public void parseJsonString2Bean(String json) {
		// The raw string is kept even when parsing fails.
		responseJson = json;
		try {
			parse(new JSONObject(json));
		} catch (Exception e) {
			efunCode = "ERROR";
		}
	}

	protected void parse(JSONObject obj) throws Exception {
	}

	/** 把 JSON 数组逐项解析成 bean */
	protected static <T extends BaseResponseBean> ArrayList<T> parseList(JSONArray array, Class<T> c) throws Exception {
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// newInstance needs an accessible no-argument constructor, and a null array yields an
			// empty list. Elements go straight to parse, so their efunCode and raw JSON stay at
			// their defaults.
			T bean = c.newInstance();
			bean.parse(array.getJSONObject(i));
			list.add(bean);
		}
		return list;
	}

	public String getResponseJson2String() {
		return responseJson;
	}

	public String getEfunCode() {
		return efunCode;
	}

	public void setEfunCode(String efunCode) {
		this.efunCode = efunCode;
	}
}
