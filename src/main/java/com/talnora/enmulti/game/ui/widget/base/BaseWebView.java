/*
 * WebView with JavaScript enabled and a default WebViewClient, which keeps followed links inside
 * this view instead of handing them to another app. The one-argument constructor serves instances
 * built in code.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 平台网页：链接在本页内打开
 */
public class BaseWebView extends WebView {

	public BaseWebView(Context context) {
		this(context, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
