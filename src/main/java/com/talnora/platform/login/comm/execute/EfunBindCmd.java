/*
 * Builds a bind command whose params carry the third-party id, the new login name and password,
 * the email and the channel fields; context is not used.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 把第三方账号绑定到新的账号密码 */
public class EfunBindCmd extends EfunCommand {

	public EfunBindCmd(Context context, String thirdPlateId, String userName, String password, String email,
			String thirdPlate, String platForm, String advertisersName, String partnerName) {
		super("bind");
		params.put("thirdPlateId", thirdPlateId);
		// userName and password go under the keys loginName and loginPwd.
		params.put("loginName", userName);
		params.put("loginPwd", password);
		params.put("email", email);
		params.put("thirdPlate", thirdPlate);
		params.put("platForm", platForm);
		params.put("advertisersName", advertisersName);
		params.put("partnerName", partnerName);
	}
}
