/*
 * Holds a carrier name and a network type as strings, set through public setters. toJson emits
 * them as a two-key JSON object, and toJsonArray returns null.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 网络实体
 */
public final class NetworkEntry extends EntryBase{

	private String operator = "";//运营商
	private String netType = "";//网络类型
	
	private String getOperator() {
		return this.operator;
	}
	
	public final void setOperator(String operator) {
		this.operator = operator;
	}

	private String getNetType() {
		return this.netType;
	}

	public final void setNetType(String netType) {
		this.netType = netType;
	}
	
	@Override
	public final JSONObject toJson() {
		JSONObject netJson = new JSONObject();
		try {
			// operator goes under isp and netType under nt. A null value set through a setter
			// drops that key, because JSONObject.put removes the mapping for null.
			netJson.put("isp", operator);
			netJson.put("nt", netType);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return netJson;
	}

	@Override
	public final JSONArray toJsonArray() {
		return null;
	}

}
