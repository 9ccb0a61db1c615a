/*
 * Shows a row of sign-in choices and routes each tap to its path: a request sent straight to the
 * SdkManager, a Facebook or Google Plus activity started for a result, or a nested LoginFragment.
 * Ids that come back through onActivityResult become typed SdkManager requests carrying the id as
 * their only content value.
 */
package com.talnora.os.ui.fragment.logo;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.FacebookActivity;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.fragment.BaseFragment;
import com.talnora.os.ui.fragment.LoginFragment;
import com.talnora.os.ui.view.logo.GoogleLogoView;

/**
 * google logo 第一层 fragment，继承BaseFragment
 */
public class GoogleLogoFragment extends BaseFragment {
	/**
	 * Holds the content view, cast once, so that onClick can match the clicked view by reference.
	 */
	private GoogleLogoView mGoogleLogoView;

	@Override
	protected View getContentView() {
		return new GoogleLogoView(mContext);
	}

	@Override
	protected void initViews() {
		// The cast only works if mView is the GoogleLogoView built in getContentView; any other
		// view throws ClassCastException here.
		mGoogleLogoView = (GoogleLogoView) mView;
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		mGoogleLogoView.getMacButton().setOnClickListener(this);
		mGoogleLogoView.getFacebookButton().setOnClickListener(this);
		mGoogleLogoView.getForMoreButton().setOnClickListener(this);
		mGoogleLogoView.getGoogleButton().setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mGoogleLogoView.getBackIV()) {
			finishFragment(); // 退出fragment

		} else if (v == mGoogleLogoView.getMacButton()) {

			SdkManager.Request request = new SdkManager.Request();
			// Type 2 sends no content values, unlike types 3 and 5 below, which send a single id.
			request.setRequestType(2);
			mManager.sdkRequest(mContext, request);
		} else if (v == mGoogleLogoView.getFacebookButton()) {

			// The host activity starts this, so results are sorted below by resultCode only; the
			// codes 4031 and 4032 are never checked.
			getActivity().startActivityForResult(new Intent(mContext, FacebookActivity.class), 4031);
		} else if (v == mGoogleLogoView.getForMoreButton()) {
			startFragment(new LoginFragment(), "LOGIN");
		} else if (v == mGoogleLogoView.getGoogleButton()){
			getActivity().startActivityForResult(new Intent(mContext,GooglePlusLoginActivity.class), 4032);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null or empty Facebook id sends nothing.
		if (resultCode == 1002) { // FACEBOOK ID
			String facebookId = data.getStringExtra("data");
			if (facebookId != null && !"".equals(facebookId)) {
				String[] values ={facebookId};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(3);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} 
		// This chain is separate from the Facebook check, so each result code is tested on its
		// own; isEmpty rejects both null and "".
		if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED) { // google登录成功
			String googleId = data.getStringExtra("id");
			Log.d("msj", "google+ id: " + googleId);
			if (!TextUtils.isEmpty(googleId)) {
				String[] values ={googleId};
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(5);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED){
			Log.d("msj", "login failed");
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLESERVICE_UNAVAILABLE){
			Log.d("msj", "google service unsupport");
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_UNAUTHORIZED){
			Log.d("msj", "google app unauthorized");
		}
	}
}
