/*
 * Text row whose last child is returned as the right link; with no children, getChildAt(-1) gives
 * null.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行文字：布局中最后一个子控件为右边的链接
 */
public class BaseSingleUnLineTextView extends LinearLayout {

	public BaseSingleUnLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView getRightItem() {
		return (TextView) getChildAt(getChildCount() - 1);
	}
}
