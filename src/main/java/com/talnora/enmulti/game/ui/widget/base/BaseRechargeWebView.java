/*
 * Recharge web view that adds a getter returning itself and a way to forget its navigation
 * history.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 储值网页
 */
public class BaseRechargeWebView extends BaseWebView {

	public BaseRechargeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebView getWebView() {
		return this;
	}

	/** 清空已打开页面的记录 */
	public void setlistRemoveAll() {
		// Afterwards back navigation cannot return to pages opened earlier.
		clearHistory();
	}
}
