/*
 * Builds the account login form in code. The base constructor adds the title first, then this
 * constructor appends the account field, the masked password field and the login button in that
 * order.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseTitleView;
import com.talnora.os.util.EfunHelper;

/**
 * 账号登录界面：账号、密码、登录按钮
 */
public class LoginView extends BaseFrameLayout {
	private EditText accountET;
	private EditText passwordET;
	private BaseButtonView loginButton;

	public LoginView(Context context) {
		super(context);
		accountET = new EditText(context);
		accountET.setHint(EfunHelper.createString(context, "sdk_login_account"));
		passwordET = new EditText(context);
		passwordET.setHint(EfunHelper.createString(context, "sdk_login_password"));
		// The password variation masks input only when combined with the text class.
		passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		loginButton = new BaseButtonView(context);
		// contentName must be set before invalidateView, which reads it to fetch the localized
		// label.
		loginButton.setContentName("sdk_login_button");
		loginButton.invalidateView();
		mContainerLayout.addView(accountET);
		mContainerLayout.addView(passwordET);
		mContainerLayout.addView(loginButton);
	}

	@Override
	public BaseTitleView getTitleView() {
		// This is called from the base constructor before this class's fields are assigned, so it
		// may use only the context.
		return new BaseTitleView(getContext(), "sdk_login_title");
	}

	public EditText getAccountET() {
		return accountET;
	}

	public EditText getPasswordET() {
		return passwordET;
	}

	public BaseButtonView getLoginButton() {
		return loginButton;
	}
}
