/*
 * Account login screen: it shows a LoginView and goes back on the back icon. On the login button,
 * it sends request type 1 with the account and password text to the manager.
 */
package com.talnora.os.ui.fragment;

import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

/**
 * 账号密码登录（请求 1）
 */
public class LoginFragment extends BaseFragment {
	private LoginView mLoginView;

	@Override
	protected View getContentView() {
		return new LoginView(mContext);
	}

	@Override
	protected void initViews() {
		mLoginView = (LoginView) mView;
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		mLoginView.getBackIV().setOnClickListener(this);
		mLoginView.getLoginButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Views are compared by identity with the ones LoginView created.
		if (v == mLoginView.getBackIV()) {
			finishFragment();
		} else if (v == mLoginView.getLoginButton()) {
			// Values are sent as typed, without trimming, with the account first and the password
			// second.
			String[] values = { mLoginView.getAccountET().getText().toString(),
					mLoginView.getPasswordET().getText().toString() };
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(1);
			request.setContentValues(values);
			mManager.sdkRequest(mContext, request);
		}
	}
}
