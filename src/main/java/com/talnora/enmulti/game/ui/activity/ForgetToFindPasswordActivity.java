/*
 * Password recovery form with account and email fields; code 1000 finishes it without returning a
 * result.
 */
package com.talnora.enmulti.game.ui.activity;

import com.talnora.enmulti.game.http.response.bean.RespLoginBean;

/**
 * 找回平台账号密码（密码发往注册邮箱）
 */
public class ForgetToFindPasswordActivity extends BaseAccountActivity {

	public ForgetToFindPasswordActivity() {
		super("find_pwd", "account", "email");
	}

	@Override
	protected void onSuccess(RespLoginBean bean, String[] values) {
		finish();
	}
}
