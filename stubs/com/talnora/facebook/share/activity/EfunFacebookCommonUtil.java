/*
 * Stand-in for the Facebook share module: its share screen posts the feed and returns to the game's activity with
 * request code 2 and result 10000 on success; a feed without a link is refused (result 10001).
 */
package com.talnora.facebook.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class EfunFacebookCommonUtil extends Activity {

	public static void efunFacebookShare(Activity activity, String link, String picture, String name, String caption,
			String description) {
		Intent intent = new Intent(activity, EfunFacebookCommonUtil.class);
		intent.putExtra("link", link);
		activity.startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(TextUtils.isEmpty(getIntent().getStringExtra("link")) ? 10001 : 10000);
		finish();
	}
}
