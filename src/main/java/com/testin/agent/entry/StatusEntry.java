/*
 * Pairs a boolean flag with a message string, which default to false and null. All four accessors
 * are private, so only code inside this class can read or change them.
 */
package com.testin.agent.entry;

public final class StatusEntry {
	
	private boolean flag; //状态标识
	private String msg; //状态内容
	private boolean isFlag() {
		return flag;
	}
	private void setFlag(boolean flag) {
		this.flag = flag;
	}
	private String getMsg() {
		return msg;
	}
	private void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
