/*
 * Collects six app-level strings, each defaulting to an empty string, and turns them into a JSON
 * object whose keys match the field names. Every accessor is private, so values can change only
 * from within this class. toJson reads the fields directly, and toJsonArray always yields null.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description app info
 */
public final class AppInfoEntry extends EntryBase {

	private String appName = "";
	private String appVersion = "";
	private String pkgName = "";
	private String appKey = "";
	private String appChannel = "";
	/**
	 * Unlike the other five fields, it has no accessor, but it still goes into the JSON under
	 * appRunningTime.
	 */
	private String appRunningTime = "";
	
	private String getAppName() {
		return appName;
	}

	private void setAppName(String appName) {
		this.appName = appName;
	}

	private String getAppVersion() {
		return appVersion;
	}

	private void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	private String getPkgName() {
		return pkgName;
	}

	private void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	private String getAppKey() {
		return appKey;
	}

	private void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	private String getAppChannel() {
		return appChannel;
	}

	private void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}

	@Override
	public final JSONObject toJson() {
		JSONObject appInfoJson = new JSONObject();
		// A JSONException from put is printed and swallowed, so the caller may get an object
		// holding only the keys written before the failure.
		try {
			appInfoJson.put("appName", appName);
			appInfoJson.put("appVersion", appVersion);
			appInfoJson.put("pkgName", pkgName);
			appInfoJson.put("appKey", appKey);
			appInfoJson.put("appChannel", appChannel);
			appInfoJson.put("appRunningTime", appRunningTime);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return appInfoJson;
	}

	
	@Override
	public final JSONArray toJsonArray() {
		// Returns null, so callers working through EntryBase must check for null before using the
		// array.
		return null;
	}

}
