/*
 * Plain ProgressBar usable from layout XML, adding no behavior of its own.
 */
package com.talnora.enmulti.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 请求时显示的转圈
 */
public class CustomLoadingView extends ProgressBar {

	public CustomLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
