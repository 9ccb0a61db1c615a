/*
 * Stand-in for the Google sign-in (Google Play Services): returns at once with
 * GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED and this device's Google user id in "id".
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.googleplus.GooglePlusUtils;

public class GooglePlusLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED,
				new Intent().putExtra("id", "g" + EfunLocalUtil.getLocalMacAddress(this).replace(":", "")));
		finish();
	}
}
