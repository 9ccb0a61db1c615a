/*
 * Holds the login flow's settings in one eagerly built, process-wide instance reached through
 * instance(). Setters store values that other code reads later, as EfunHelper.createString reads
 * assignLanguage to choose localized strings.
 */
package com.talnora.os.control;

import com.talnora.platform.login.comm.utils.Area;

/**
 * 登录流程的全局设置
 */
public class Controls {

	private static final Controls instance = new Controls();

	private boolean obtainFacebookUser;
	private Area verifyArea;
	private int platformLoginType;
	private String assignLanguage;
	/** 要隐藏的第三方登录按钮（"fb"、"mac"） */
	private String[] thirdLoginBtnGone;

	public static Controls instance() {
		return instance;
	}

	public void setObtainFacebookUser(boolean obtainFacebookUser) {
		this.obtainFacebookUser = obtainFacebookUser;
	}

	public void setVerifyArea(Area verifyArea) {
		this.verifyArea = verifyArea;
	}

	public void setPlatformLoginType(int platformLoginType) {
		this.platformLoginType = platformLoginType;
	}

	public String getAssignLanguage() {
		return assignLanguage;
	}

	public void setAssignLanguage(String assignLanguage) {
		this.assignLanguage = assignLanguage;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its entries show through here.
	 */
	public String[] getThirdLoginBtnGone() {
		return thirdLoginBtnGone;
	}
}
