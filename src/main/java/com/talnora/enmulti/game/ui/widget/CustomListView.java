/*
 * PullToRefreshListView usable from layouts. getListView returns this view itself; the inner
 * ListView comes from getRefreshableView.
 */
package com.talnora.enmulti.game.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnora.enmulti.game.ui.widget.list.PullToRefreshListView;

public class CustomListView extends PullToRefreshListView {

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView getListView() {
		return this;
	}
}
