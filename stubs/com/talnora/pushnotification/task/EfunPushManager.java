/*
 * Stand-in for the push-notification module: keeps the last login time in "Efun.db" (EFUN_PUSH_LAST_LOGIN_TIME).
 */
package com.talnora.pushnotification.task;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;

public class EfunPushManager {

	private static final EfunPushManager instance = new EfunPushManager();

	public static EfunPushManager getInstance() {
		return instance;
	}

	public void saveLastLoginTime(Context context, long time) {
		EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_PUSH_LAST_LOGIN_TIME", time);
	}
}
