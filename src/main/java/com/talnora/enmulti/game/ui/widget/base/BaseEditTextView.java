/*
 * FrameLayout whose first child, declared in the layout, is returned as the EditText; any other
 * type throws ClassCastException.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 输入框：布局中的子控件即输入框
 */
public class BaseEditTextView extends FrameLayout {

	public BaseEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditText getEditText() {
		return (EditText) getChildAt(0);
	}
}
