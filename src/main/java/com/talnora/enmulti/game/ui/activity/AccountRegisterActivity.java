/*
 * Registration form with account, password and email fields. On code 1000 it returns result code
 * 6666 carrying the reply's uid and the typed account and password, then finishes.
 */
package com.talnora.enmulti.game.ui.activity;

import android.content.Intent;

import com.talnora.enmulti.game.http.response.bean.RespLoginBean;

/**
 * 注册平台账号：成功后以 6666 返回 uid、用户名与密码
 */
public class AccountRegisterActivity extends BaseAccountActivity {

	public AccountRegisterActivity() {
		super("register", "account", "password", "email");
	}

	@Override
	protected void onSuccess(RespLoginBean bean, String[] values) {
		// values follow the field order passed to super, so values[0] is the account and values[1]
		// the password.
		setResult(6666, new Intent().putExtra("uid", bean.getUid()).putExtra("userName", values[0]).putExtra("passWord", values[1]));
		finish();
	}
}
