/*
 * A FrameLayout carrying a caller-chosen id, so fragment transactions can target it by that id.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 放置 fragment 的容器，id 由调用者指定
 */
public class ChildContent extends FrameLayout {

	public ChildContent(Context context, int layoutId) {
		super(context);
		setId(layoutId);
	}

	public int getLayoutId() {
		return getId();
	}
}
