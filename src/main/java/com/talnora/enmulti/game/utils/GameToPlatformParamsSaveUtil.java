/*
 * Process-wide holder for the values a game hands to the platform, together with a HomeFragment
 * web-view callback. All state lives in one lazily created instance reached through getInstanse,
 * so a setter call is seen by every later reader. Fields start as null, and orderNumber as false,
 * until the game sets them.
 */
package com.talnora.enmulti.game.utils;

import com.talnora.enmulti.game.ui.fragment.HomeFragment;

/**
 * 游戏传给平台的参数
 */
public class GameToPlatformParamsSaveUtil {

	private static GameToPlatformParamsSaveUtil instance;
	private String gameCode;
	private String serverCode;
	private String roleId;
	private String efunRole;
	private String efunLevel;
	private String sign;
	private String timestamp;
	private String remark;
	private String creditId;
	private boolean orderNumber;
	private HomeFragment.webViewObjectCallBack viewObjectCallBack;

	/**
	 * Created on the first call; later calls return the same instance for as long as the class
	 * stays loaded.
	 */
	public static GameToPlatformParamsSaveUtil getInstanse() {
		if (instance == null) {
			instance = new GameToPlatformParamsSaveUtil();
		}
		return instance;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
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

	public void setOrderNumber(boolean orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Returns the callback set last, or null if none has been set.
	 */
	public HomeFragment.webViewObjectCallBack getViewObjectCallBack() {
		return viewObjectCallBack;
	}

	public void setViewObjectCallBack(HomeFragment.webViewObjectCallBack viewObjectCallBack) {
		this.viewObjectCallBack = viewObjectCallBack;
	}
}
