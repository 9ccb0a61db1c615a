/*
 * Builds a third_login command whose params hold each argument under the key of the same name. The
 * put order differs from the argument order, and context is not used.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** 第三方（设备、Facebook、Google）登录，首次使用时注册 */
public class EfunThirdPlatLoginOrRegCmd2 extends EfunCommand {

	public EfunThirdPlatLoginOrRegCmd2(Context context, String thirdPlateId, String advertisersName, String partnerName,
			String platForm, String thirdPlate, String apps) {
		super("third_login");
		params.put("thirdPlateId", thirdPlateId);
		params.put("thirdPlate", thirdPlate);
		params.put("advertisersName", advertisersName);
		params.put("partnerName", partnerName);
		params.put("platForm", platForm);
		params.put("apps", apps);
	}
}
