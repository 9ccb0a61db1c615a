/*
 * Stand-in for the platform centre's Facebook login (a Facebook sign-in service): returns at once with result 1002,
 * the signed-in user's id in "data" and name in "uname".
 */
package com.talnora.enmulti.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

	public static String userId = "fb_1";
	public static String userName = "Facebook user";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(1002, new Intent().putExtra("data", userId).putExtra("uname", userName));
		finish();
	}
}
