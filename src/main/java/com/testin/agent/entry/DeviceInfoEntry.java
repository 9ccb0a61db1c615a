/*
 * Holds nine strings that describe the device and app. They are set through public setters and
 * read only inside the class, and toJson serializes them into one flat JSON object under short
 * keys. Fields start empty, so an entry whose setters were never called still yields all nine keys
 * with empty strings. A setter given null makes toJson leave out that key, because JSONObject.put
 * with a null value removes the mapping.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 设备实体
 */
public final class DeviceInfoEntry extends EntryBase{

	private String deviceId = "";   //设备id
	private String appVersion = "";
	private String pkgName = "";    //app包名
	private String osName = "";
	private String osVersion = "";  //android版本号
	private String mobileType = ""; //设备类型
	private String protocolVersion = ""; //协议版本
	private String sdkVersion = "";
	private String channel = ""; //渠道名称

	private String getDeviceId() {
		return this.deviceId;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	private String getAppVersion() {
		return this.appVersion;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	private String getOsName() {
		return this.osName;
	}

	public final void setOsName(String osName) {
		this.osName = osName;
	}

	private String getOsVersion() {
		return this.osVersion;
	}

	public final void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	private String getMobileType() {
		return this.mobileType;
	}

	public final void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	private String getProtocolVersion() {
		return this.protocolVersion;
	}

	public final void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	private String getSdkVersion() {
		return this.sdkVersion;
	}

	public final void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	
	private String getPkgName() {
		return this.pkgName;
	}
	
	public final void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	private String getChannel() {
		return channel;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}
	
	@Override
	public final JSONObject toJson() {
		JSONObject devJson = new JSONObject();
		try {
			// Keys differ from field names: deviceId goes under und, appVersion av, pkgName pgn,
			// osName on, osVersion ov, mobileType mt, protocolVersion pro, sdkVersion sv and
			// channel chid, and a receiver must read these exact keys.
			devJson.put("und", deviceId);
			devJson.put("av", appVersion);
			devJson.put("pgn", pkgName);
			devJson.put("on", osName);
			devJson.put("ov", osVersion);
			devJson.put("mt", mobileType);
			devJson.put("pro", protocolVersion);
			devJson.put("sv", sdkVersion);
			devJson.put("chid", channel);
		} catch (JSONException devJsone) {
			devJsone.printStackTrace();
		}
		return devJson;
	}

	
	@Override
	public final JSONArray toJsonArray() {
		// Returns null, so this entry's data is available only through toJson.
		return null;
	}

}
