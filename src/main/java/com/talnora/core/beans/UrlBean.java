/*
 * Holds a preferred and a spare server address for login and for payment; EfunDynamicUrl fills all
 * four from string resources. The getters and setters do no checking, so a field that was never
 * set stays null and a field set from a missing resource holds "".
 */
package com.talnora.core.beans;

/**
 * 登录与储值服务器地址（首选与备用）
 */
public class UrlBean {

	private String efunLoginPreferredUrl;
	private String efunLoginSpareUrl;
	private String efunPayPreferredUrl;
	private String efunPaySpareUrl;

	public String getEfunLoginPreferredUrl() {
		return efunLoginPreferredUrl;
	}

	public void setEfunLoginPreferredUrl(String efunLoginPreferredUrl) {
		this.efunLoginPreferredUrl = efunLoginPreferredUrl;
	}

	public String getEfunLoginSpareUrl() {
		return efunLoginSpareUrl;
	}

	public void setEfunLoginSpareUrl(String efunLoginSpareUrl) {
		this.efunLoginSpareUrl = efunLoginSpareUrl;
	}

	public String getEfunPayPreferredUrl() {
		return efunPayPreferredUrl;
	}

	public void setEfunPayPreferredUrl(String efunPayPreferredUrl) {
		this.efunPayPreferredUrl = efunPayPreferredUrl;
	}

	public String getEfunPaySpareUrl() {
		return efunPaySpareUrl;
	}

	public void setEfunPaySpareUrl(String efunPaySpareUrl) {
		this.efunPaySpareUrl = efunPaySpareUrl;
	}
}
