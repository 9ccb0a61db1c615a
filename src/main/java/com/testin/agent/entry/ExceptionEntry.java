/*
 * Holds the fields of one crash or exception event and turns them into a JSONObject with short
 * keys. The setters fill the fields, and the three serializers differ only in what they include.
 * toJson adds the thread array but leaves out the stack message, toJsonWithMsg adds the message
 * but leaves out threads, and toJsonNoMsg leaves out both.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description  信息类
 */
public final class ExceptionEntry extends EntryBase{


	private String actName = "";//当前traceback异常的act
	
	private String eventType = "";
	
	private String sysLog = "";//系统日志

	private String crashMsg = "";//堆栈信息
	
	private String crashTime = "";
	
	/**
	 * Stays null unless it is set. In Android's org.json, putting a null value removes the key, so
	 * "csc" is then absent from the output rather than present as null.
	 */
	private JSONArray userDefine = null;//自定义信息
	
	/**
	 * Only toJson writes this field, under "oti". If it is null, that key is absent in the same
	 * way as "csc".
	 */
	private JSONArray threads = null;//线程信息

	private String getActName() {
		return this.actName;
	}

	public final void setActName(String pageName) {
		this.actName = pageName;
	}
	
	private String getEventType() {
		return this.eventType;
	}

	public final void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	private String getCrashMsg() {
		return this.crashMsg;
	}

	public final void setCrashMsg(String crash_msg) {
		this.crashMsg = crash_msg;
	}
	
	private String getSysLog() {
		return this.sysLog;
	}

	public final void setSysLog(String sysLog) {
		this.sysLog = sysLog;
	}
	
	private String getCrashTime() {
		return this.crashTime;
	}
	
	public final void setCrashTime(String crashTime) {
		this.crashTime = crashTime;
	}

	private JSONArray getUserDefine() {
		return this.userDefine;
	}

	public final void setUserDefine(JSONArray userDefine) {
		this.userDefine = userDefine;
	}

	private JSONArray getThreads() {
		return this.threads;
	}

	public final void setThreads(JSONArray threads) {
		this.threads = threads;
	}
	
	@Override
	public final JSONObject toJson() {
		JSONObject eJson = new JSONObject();
		try {
			eJson.put("act", actName);
			eJson.put("et", eventType);
			eJson.put("log", sysLog);
			eJson.put("oti", threads);
			eJson.put("csc", userDefine);
			eJson.put("tm", crashTime);
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
		return eJson;
	}
	
	public final JSONObject toJsonWithMsg() {
		JSONObject eJson = new JSONObject();
		try {
			eJson.put("act", actName);
			eJson.put("et", eventType);
			eJson.put("log", sysLog);
			// The stack message is sent only by this variant. The caller chooses it when the
			// message should be included in the payload.
			eJson.put("msg", crashMsg);
			eJson.put("csc", userDefine);
			eJson.put("tm", crashTime);
		} catch (JSONException jsone) {
		}
		return eJson;
	}
	
	public final JSONObject toJsonNoMsg() {
		JSONObject eJson = new JSONObject();
		try {
			eJson.put("act", actName);
			eJson.put("et", eventType);
			eJson.put("log", sysLog);
			eJson.put("csc", userDefine);
			eJson.put("tm", crashTime);
		} catch (JSONException jsone) {
		}
		return eJson;
	}
	
	@Override
	public final JSONArray toJsonArray() {
		return null;
	}
	
}
