/*
 * Adds a left link, read from the first child, to the single-link row. The right link is still the
 * last child, so with only one child both getters return the same view.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一行左右两个链接：布局中第一个子控件为左边的链接
 */
public class BaseDoubleUnLineTextView extends BaseSingleUnLineTextView {

	public BaseDoubleUnLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView getLeftItem() {
		return (TextView) getChildAt(0);
	}
}
