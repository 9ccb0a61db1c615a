/*
 * Builds a user_register command with login name, password, email, channel names and platForm in
 * params. userName and password go under loginName and loginPwd, and context is unused.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 注册账号 */
public class EfunUserRegisterCmd extends EfunCommand {

	public EfunUserRegisterCmd(Context context, String userName, String password, String email, String advertisersName,
			String partnerName, String platForm) {
		super("user_register");
		params.put("loginName", userName);
		params.put("loginPwd", password);
		params.put("email", email);
		params.put("advertisersName", advertisersName);
		params.put("partnerName", partnerName);
		params.put("platForm", platForm);
	}
}
