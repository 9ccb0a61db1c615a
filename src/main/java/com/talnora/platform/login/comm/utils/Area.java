/*
 * Only HK_TW is defined; Controls.setVerifyArea stores the chosen value.
 */
package com.talnora.platform.login.comm.utils;

/** 登录验证的地区 */
public enum Area {
	HK_TW
}
