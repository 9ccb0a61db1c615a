/*
 * Holds six location strings that default to empty. Latitude, longitude, country and area have
 * public setters, while province and city can be set only inside the class. toJson writes one
 * fixed entry and reads none of the fields, so its output does not change with what was set, and
 * toJsonArray returns null.
 */
package com.testin.agent.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 地理位置实体
 */
public final class LocationEntry extends EntryBase {

	private String latitude = "";//纬度
	private String longitude = "";//经度
	private String country = "";//国家
	private String province = "";//省
	private String city = "";//城市
	private String area = "";//区县

	/**
	 * Joins country and area with no separator, so country "China" and area "Haidian" give
	 * "ChinaHaidian". If both fields were set to null, String.valueOf and StringBuilder.append
	 * each render null as "null", giving "nullnull".
	 */
	private String getCountryAndArea() {
		return new StringBuilder(String.valueOf(country)).append(area).toString();
	}

	private String getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	private String getLongitude() {
		return this.longitude;
	}

	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	private String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}
	
	private String getProvince() {
		return this.province;
	}
	
	private void setProvince(String province) {
		this.province = province;
	}

	private String getCity() {
		return this.city;
	}
	
	private void setCity(String city) {
		this.city = city;
	}

	private String getArea() {
		return this.area;
	}

	public final void setArea(String area) {
		this.area = area;
	}
	
	
	@Override
	public final JSONObject toJson() {
		JSONObject locJson = new JSONObject();
		// A JSONException would only be printed, and the new object is returned either way.
		try {
			locJson.put("", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return locJson;
	}

	@Override
	public final JSONArray toJsonArray() {
		return null;
	}

}
