/*
 * Stand-in for the network-check module: logs each check (user, credit id, server, type) instead of pinging.
 */
package com.talnora.checknet.entrance;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class EfunCheckPing {

	private static final EfunCheckPing instance = new EfunCheckPing();

	public static EfunCheckPing getInstance() {
		return instance;
	}

	public void check(Context context, String userId, String creditId, String serverCode, String type) {
		EfunLogUtil.logI("ping check " + type + ": " + userId + " " + creditId + " " + serverCode);
	}
}
