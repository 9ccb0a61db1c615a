/*
 * Builds a user_login command; userName and password are stored as loginName and loginPwd beside
 * the two channel names, and context is unused.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 账号登录 */
public class EfunUserLoginCmd extends EfunCommand {

	public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName, String partnerName) {
		super("user_login");
		params.put("loginName", userName);
		params.put("loginPwd", password);
		params.put("advertisersName", advertisersName);
		params.put("partnerName", partnerName);
	}
}
