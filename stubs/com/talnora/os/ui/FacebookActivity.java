/*
 * Stand-in for the Facebook login (Facebook SDK): returns at once with result 1002 and this device's Facebook user id
 * in "data".
 */
package com.talnora.os.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLocalUtil;

public class FacebookActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(1002, new Intent().putExtra("data", "fb" + EfunLocalUtil.getLocalMacAddress(this).replace(":", "")));
		finish();
	}
}
