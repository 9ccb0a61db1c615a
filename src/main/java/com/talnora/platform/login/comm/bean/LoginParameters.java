/*
 * Holds the fields of one login reply, filled by EfunHelper.StrToLoginParameters through plain
 * setters with no checks.
 */
package com.talnora.platform.login.comm.bean;

/**
 * 登录结果：代码、信息、用户 id、时间戳、签名
 */
public class LoginParameters {

	private String code;
	private String message;
	/**
	 * userId and timestamp are 0 when the reply lacked them or held non-numeric values.
	 */
	private long userId;
	private long timestamp;
	private String sign;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
