/*
 * Immutable menu entry that pairs an item id, stored as iconID, with its display name.
 */
package com.talnora.enmulti.floate.window.bean;

/**
 * 浮窗菜单项
 */
public class FunctionBean {

	private String iconID;
	private String name;

	public FunctionBean(String iconID, String name) {
		this.iconID = iconID;
		this.name = name;
	}

	public String getIconID() {
		return iconID;
	}

	public String getName() {
		return name;
	}
}
