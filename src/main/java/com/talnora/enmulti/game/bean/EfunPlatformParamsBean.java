/*
 * Carries the login and role values that the game passes to the platform float view; MainActivity
 * fills it after login. checkParams only logs a warning for each empty value and never rejects the
 * bean, so a bean with an empty uid still goes through. The getters and setters do no validation.
 * isTort and isOrderNumber default to false.
 */
package com.talnora.enmulti.game.bean;

import android.text.TextUtils;
import android.util.Log;

/**
 * 游戏传给平台浮窗的参数
 */
public class EfunPlatformParamsBean {

	private String uid;
	private String uname;
	private String serverCode;
	private String roleId;
	private String efunRole;
	private String efunLevel;
	private String sign;
	private String timestamp;
	private String remark;
	private String creditId;
	private boolean isTort;
	private boolean isOrderNumber;

	/** 检查游戏是否有未传的值（uid 为空即未登录，浮窗照常处理） */
	public void checkParams() {
		// The names and values arrays must stay in the same order. remark and the two flags are
		// not checked, and TextUtils.isEmpty treats null and "" as empty but not whitespace.
		String[] names = { "uid", "uname", "serverCode", "roleId", "efunRole", "efunLevel", "sign", "timestamp", "creditId" };
		String[] values = { uid, uname, serverCode, roleId, efunRole, efunLevel, sign, timestamp, creditId };
		for (int i = 0; i < names.length; i++) {
			if (TextUtils.isEmpty(values[i])) {
				Log.w("efun", "EfunPlatformParamsBean: " + names[i] + " is empty");
			}
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getEfunRole() {
		return efunRole;
	}

	public void setEfunRole(String efunRole) {
		this.efunRole = efunRole;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public boolean isTort() {
		return isTort;
	}

	public void setTort(boolean isTort) {
		this.isTort = isTort;
	}

	public boolean isOrderNumber() {
		return isOrderNumber;
	}

	public void setOrderNumber(boolean isOrderNumber) {
		this.isOrderNumber = isOrderNumber;
	}
}
