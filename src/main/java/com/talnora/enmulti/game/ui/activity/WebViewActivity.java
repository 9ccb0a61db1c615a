/*
 * Shows a BaseWebView as the whole content and loads the URL from the launching intent's "url"
 * extra, with links followed inside the same view.
 */
package com.talnora.enmulti.game.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.enmulti.game.ui.widget.base.BaseWebView;

/**
 * 打开 intent 中 "url" 的网页
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseWebView webView = new BaseWebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
