/*
 * Shows the account login screen and sends login requests to the platform. The login button and a
 * finished registration both fill a ReqLoginBean into the one shared Request and run a new
 * IPlatController. requstFromService then reads that controller's response and maps its code to a
 * toast. On success it hides the keyboard, stores the uid and user name in LoginInfoSaveUtil,
 * starts the member reward task and broadcasts a toggle. requstFromService relies on a login
 * having been sent first, because it reads from the last controller that was created.
 */
package com.talnora.enmulti.game.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.IPlatController;
import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.http.request.bean.ReqLoginBean;
import com.talnora.enmulti.game.http.response.bean.RespLoginBean;
import com.talnora.enmulti.game.http.task.IPlatMemberRewardTask;
import com.talnora.enmulti.game.interfaces.IPlatOnTouchListener;
import com.talnora.enmulti.game.ui.activity.AccountRegisterActivity;
import com.talnora.enmulti.game.ui.activity.ChangePasswordActivity;
import com.talnora.enmulti.game.ui.activity.FacebookActivity;
import com.talnora.enmulti.game.ui.activity.ForgetToFindPasswordActivity;
import com.talnora.enmulti.game.ui.widget.CustomLoadingView;
import com.talnora.enmulti.game.ui.widget.base.BaseButtonView;
import com.talnora.enmulti.game.ui.widget.base.BaseDoubleUnLineTextView;
import com.talnora.enmulti.game.ui.widget.base.BaseInputView;
import com.talnora.enmulti.game.ui.widget.base.BaseSingleUnLineTextView;
import com.talnora.enmulti.game.ui.widget.base.BaseTitleView;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

public class LoginFragment extends BaseFragment {

	/**
	 * One Request is reused for every login attempt; its type is set to 1 once in onCreateView,
	 * and each attempt only swaps in a new bean.
	 */
	private Request mRequest;
	/**
	 * Replaced on every attempt; requstFromService reads the response of whichever controller was
	 * created last.
	 */
	private IPlatController controller;

	/**
	 * The root view is kept so that requstFromService can take its window token to hide the soft
	 * keyboard.
	 */
	private View v;

	private CustomLoadingView mLoadingView;

	private BaseInputView mInputView;
	private BaseButtonView mEfunLoginButton;
	private BaseButtonView mFacebookLoginButton;
	private BaseSingleUnLineTextView registerAccount;
	private BaseDoubleUnLineTextView findPassword;

	private TextView registerAccountTV;
	private TextView findPwTV;
	private TextView changePwTV;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(EfunResourceUtil.findLayoutIdByName(mContext, "efun_platform_en_multi_login"), container, false);
		// 防触摸屏蔽层
		v.setOnTouchListener(new IPlatOnTouchListener());
		mLoadingView = (CustomLoadingView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "loadingView"));
		mBaseTitleView = (BaseTitleView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "title"));
		// The title's left view may be absent, so the toggle click handler is attached only when
		// it exists.
		mTitleLeftView = mBaseTitleView.getLeftView();
		if(mTitleLeftView != null) {
			mTitleLeftView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnToggleListener.toggle();
				}
			});
		}
		mInputView = (BaseInputView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "login_input"));
		mEfunLoginButton = (BaseButtonView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "login_by_efun_button"));
		
		mFacebookLoginButton = (BaseButtonView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "login_by_facebook_button"));
		// The Facebook button is hidden when the view is created, but its click listener is still
		// attached below.
		mFacebookLoginButton.setVisibility(View.GONE);
        registerAccount = (BaseSingleUnLineTextView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "login_registration_account"));
        registerAccountTV = registerAccount.getRightItem();
		findPassword = (BaseDoubleUnLineTextView)v.findViewById(EfunResourceUtil.findViewIdByName(mContext, "login_find_password"));
		// The double text view holds two links: the left item opens change-password and the right
		// item opens find-password.
		changePwTV = findPassword.getLeftItem();
		findPwTV = findPassword.getRightItem();

		mRequest = new Request(mContext);
		mRequest.setRequestType(1);


		mEfunLoginButton.getButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Index 0 is the account and index 1 is the password. Checking the account first
				// means that with both fields empty only the account toast appears.
				String []values = mInputView.getContentValues();
				
				if (TextUtils.isEmpty(values[0])) {
					toast("en_multi_toast_empty_account_register_account");
				} else if (TextUtils.isEmpty(values[1])) {
					toast("en_multi_toast_empty_account_register_password");
				} else {
					ReqLoginBean bean = new ReqLoginBean(1, values[0], values[1]);
					mRequest.setRequestBean(bean);
					// A new controller is built for each click; it gets the Request and the
					// mObserver inherited from BaseFragment.
					controller = new IPlatController(mRequest, mObserver);
					controller.execute(mLoadingView);
				}
			}
		});
		mFacebookLoginButton.getButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), FacebookActivity.class);
				// Request code 1111 is matched in onActivityResult together with result code 1002.
				startActivityForResult(it, 1111);
			}
		});
		changePwTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), ChangePasswordActivity.class);
				startActivity(it);
			}
		});
		registerAccountTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), AccountRegisterActivity.class);
				// Request code 5555 is matched in onActivityResult together with result code 6666.
				startActivityForResult(it, 5555);
			}
		});
		findPwTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), ForgetToFindPasswordActivity.class);
				startActivity(it);
			}
		});

		// Clears both input fields each time the view is created.
		initDatas();
		return v;
	}

	@Override
	public void requstFromService(int reqType) {
		RespLoginBean bean = (RespLoginBean) controller.getResponse().getBaseResponseBean();

		// A null bean goes to the generic login-failure toast at the end.
		if (bean != null && !bean.equals(null) && !bean.equals("")) {
			EfunLogUtil.logI("efun","bean.getRespCode()"+bean.getRespCode());
			// Only "1000" counts as success; every code below is tested on its own.
			if (bean.getRespCode().equals("1000")) {
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				// The stored user name is read from the input field when the reply arrives, not
				// taken from the response.
				String []values = mInputView.getContentValues();
				LoginInfoSaveUtil.getInstanse().setUid(bean.getUid());
				LoginInfoSaveUtil.getInstanse().setUserName(values[0]);

				EfunLogUtil.logI("efun","Uid----->"+bean.getUid());
				EfunLogUtil.logI("efun","UserName----->"+values[0]);

				Intent it = new Intent("efun.game.platform.toggle");
				// The reward task starts only when the response carries a non-empty uid; the
				// toggle broadcast is sent either way.
				if(!TextUtils.isEmpty(bean.getUid())){
					new IPlatMemberRewardTask(bean.getUid(),mContext).execute();
				}
				getActivity().sendBroadcast(it);
				toast("efun_platform_en_multi_login_success");
			}
			// Codes 1010, 1009 and 1003 share the generic error toast. 1001 means no such account,
			// 1002 a system error and 1004 a wrong password. Any other code shows nothing.
			if (bean.getRespCode().equals("1010")) {
				toast("en_multi_toast_system_other_error");
			}
			if(bean.getRespCode().equals("1009")){
				toast("en_multi_toast_system_other_error");
			}
			if (bean.getRespCode().equals("1003")) {
				toast("en_multi_toast_system_other_error");
			}
			if (bean.getRespCode().equals("1001")) {
				toast("en_multi_toast_account_change_pwd_no_account");
			}
			if (bean.getRespCode().equals("1002")) {
				toast("en_multi_toast_account_system_error");
			}
			if (bean.getRespCode().equals("1004")) {
				toast("en_multi_toast_login_password_error");
			}
		} else {
			toast("efun_platform_en_multi_login_failure");
		}
	}

	@Override
	public void initDatas() {
		// Two empty strings, in account-then-password order, matching getContentValues.
		String []etValues = {"",""};
		mInputView.setContentValues(etValues);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Facebook login result: the uid comes from the "data" extra and the name from "uname". No
		// reward task or toast runs on this path, only the store and the broadcast.
		if (requestCode == 1111 && resultCode == 1002) {
			EfunLogUtil.logI("efun","data"+data.toString());

			String uid = data.getStringExtra("data");
			String userName = data.getStringExtra("uname");
			
			EfunLogUtil.logI("efun","LoginFragmentFacebook--->uid------>" +uid +"-------userName-->" +userName);

			LoginInfoSaveUtil.getInstanse().setUid(uid);
			LoginInfoSaveUtil.getInstanse().setUserName(userName);

			Intent it = new Intent("efun.game.platform.toggle");
			getActivity().sendBroadcast(it);
		}
		// Registration result: the new user name and password are put into the fields, then a
		// login is sent at once. Unlike the button path, there is no empty-field check.
		if (requestCode == 5555 && resultCode == 6666) {
			EfunLogUtil.logI("efun","register_data"+data.toString());
			String uid = data.getStringExtra("uid");
			String userName = data.getStringExtra("userName");
			String passWord = data.getStringExtra("passWord");

			String []etValues = {userName,passWord};
			mInputView.setContentValues(etValues);

			// The values are read back from the view, so the request carries whatever the input
			// view holds after setContentValues.
			String []values = mInputView.getContentValues();
			ReqLoginBean bean = new ReqLoginBean(1, values[0], values[1]);
			mRequest.setRequestBean(bean);
			controller = new IPlatController(mRequest, mObserver);
			controller.execute(mLoadingView);

		}

	}

}
