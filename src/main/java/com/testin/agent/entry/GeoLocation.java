/*
 * Stores latitude, longitude, country name, country code and area as strings, with no base class
 * and no JSON conversion. The only public member is the empty constructor, which leaves every
 * field null. The five-argument constructor and all accessors are private, so values can be set
 * only from code inside this class.
 */
package com.testin.agent.entry;

public final class GeoLocation 
{
	private String latitude;
	private String longitude;
	private String countryName;
	private String countryCode;
	private String area;
	
	public GeoLocation()
	{
		
	}
	
	/**
	 * Assigns all five fields in one step, and because it is private, only GeoLocation itself can
	 * call it.
	 */
	private GeoLocation( String latitude, String longitude, String countryName, String countryCode, String area )
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.area = area;
	}

	private String getLatitude() {
		return this.latitude;
	}

	private void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	private String getLongitude() {
		return this.longitude;
	}

	private void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	private String getCountryName() {
		return this.countryName;
	}
	
	private void setCountryName(String countryName){
	    this.countryName = countryName;
	}
	
	private String getCountryCode() {
		return this.countryCode;
	}
	
	private void setCountryCode(String countryCode){
		this.countryCode = countryCode;
	}
	
	private String getArea() {
		return this.area;
	}
	
	private void setArea(String area){
		this.area = area;
	}

}
