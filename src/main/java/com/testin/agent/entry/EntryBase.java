/*
 * Declares the two conversions that every concrete entry type must supply, one to a JSON object
 * and one to a JSON array.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实体基类
 */
public abstract class EntryBase {
	/**
	 * 将实体对象转换成json对象
	 * 
	 * @return json对象
	 */
	public abstract JSONObject toJson();

	public abstract JSONArray toJsonArray();
}
