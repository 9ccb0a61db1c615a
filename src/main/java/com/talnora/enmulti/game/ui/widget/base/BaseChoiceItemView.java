/*
 * Row read by child position: index 0 is the star ImageView, 1 the title and 2 the chosen content,
 * so the layout must declare them in that order and with those types.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择项：布局中的子控件依次为星号、标题、所选内容
 */
public class BaseChoiceItemView extends LinearLayout {

	public BaseChoiceItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView getStarView() {
		return (ImageView) getChildAt(0);
	}

	public TextView getTitleView() {
		return (TextView) getChildAt(1);
	}

	public TextView getContentTV() {
		return (TextView) getChildAt(2);
	}
}
