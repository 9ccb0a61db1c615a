/*
 * Builds a change_password command with the login name and the old and new passwords in params;
 * context is not used.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 修改密码 */
public class EfunChangePasswordCmd extends EfunCommand {

	public EfunChangePasswordCmd(Context context, String userName, String oldPassword, String newPassword) {
		super("change_password");
		params.put("loginName", userName);
		params.put("oldPwd", oldPassword);
		params.put("newPwd", newPassword);
	}
}
