/*
 * FrameLayout whose first child, declared in the layout, is returned as the Button; any other
 * first-child type throws ClassCastException.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 按钮：布局中的子控件即按钮
 */
public class BaseButtonView extends FrameLayout {

	public BaseButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Button getButton() {
		return (Button) getChildAt(0);
	}
}
