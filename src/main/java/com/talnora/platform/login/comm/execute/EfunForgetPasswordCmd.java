/*
 * Builds a forget_password command carrying the login name and email in params; context is unused.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 找回密码（寄到注册邮箱） */
public class EfunForgetPasswordCmd extends EfunCommand {

	public EfunForgetPasswordCmd(Context context, String userName, String email) {
		super("forget_password");
		params.put("loginName", userName);
		params.put("email", email);
	}
}
