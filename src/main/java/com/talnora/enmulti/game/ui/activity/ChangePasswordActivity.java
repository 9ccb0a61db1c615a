/*
 * Password change form with account, current password and new password fields; both password
 * inputs are masked, and code 1000 just finishes it.
 */
package com.talnora.enmulti.game.ui.activity;

import com.talnora.enmulti.game.http.response.bean.RespLoginBean;

/**
 * 修改平台账号密码
 */
public class ChangePasswordActivity extends BaseAccountActivity {

	public ChangePasswordActivity() {
		super("change_pwd", "account", "password", "new_password");
	}

	@Override
	protected void onSuccess(RespLoginBean bean, String[] values) {
		finish();
	}
}
