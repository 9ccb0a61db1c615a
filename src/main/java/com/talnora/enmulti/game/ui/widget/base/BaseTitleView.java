/*
 * Title bar that finds its left and right buttons by the tags "left" and "right" in its subtree,
 * returning null when a tag is absent.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 标题栏：布局中 tag 为 "left"、"right" 的子控件是左右按钮（可无）
 */
public class BaseTitleView extends LinearLayout {

	public BaseTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getLeftView() {
		return findViewWithTag("left");
	}

	public View getRightView() {
		return findViewWithTag("right");
	}
}
