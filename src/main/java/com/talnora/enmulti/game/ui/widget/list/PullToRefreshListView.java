/*
 * FrameLayout that creates one ListView in its constructor and adds it as its child;
 * getRefreshableView exposes that ListView for adapters and listeners.
 */
package com.talnora.enmulti.game.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 包着一个 ListView 的列表控件
 */
public class PullToRefreshListView extends FrameLayout {

	private final ListView mListView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = new ListView(context);
		addView(mListView);
	}

	public ListView getRefreshableView() {
		return mListView;
	}
}
