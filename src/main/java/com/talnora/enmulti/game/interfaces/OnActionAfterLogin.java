/*
 * Callback run after a platform login succeeds, given the new uid.
 */
package com.talnora.enmulti.game.interfaces;

/**
 * 平台登录后要执行的动作
 */
public interface OnActionAfterLogin {

	void onAction(String uid);
}
