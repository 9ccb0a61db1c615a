/*
 * Row of buttons declared as children in the layout. getButtons returns them in child order as a
 * new array, so callers can attach listeners by index.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 一排按钮：布局中的子控件即各按钮
 */
public class BaseMultiButtonView extends LinearLayout {

	public BaseMultiButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View[] getButtons() {
		View[] buttons = new View[getChildCount()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = getChildAt(i);
		}
		return buttons;
	}
}
