/*
 * Abstract hooks subclasses implement to hear of login and registration, each with a context and
 * login type.
 */
package com.talnora.os.control;

import android.content.Context;

/**
 * 登录、注册完成时的事件
 */
public abstract class AdsEventListener {

	public abstract void loginEvent(Context context, int loginType);

	public abstract void registerEvent(Context context, int loginType);
}
