/*
 * Tab bar whose children act as tabs, each given a click handler with its index once inflation
 * ends. mCurrent tracks the selected tab; it is 0 until setOnActionBarItemSelftClickListener sets
 * it from a status array. A click on the current tab fires only the self listener. A click on any
 * other tab moves the selection, unless that tab is flagged to keep the current one, and then
 * fires onItemClick.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分栏：布局中的子控件即各栏按钮。点其他栏回调 onItemClick，点当前栏回调 onItemClickSelf
 */
public class BaseActionBarView extends LinearLayout {

	public interface OnActionBarItemClickListener {
		void onItemClick(int itemClick);
	}

	public interface OnActionBarItemSelftClickListener {
		void onItemClickSelf(int itemClick);
	}

	private OnActionBarItemClickListener mListener;
	private OnActionBarItemSelftClickListener mSelfListener;
	private int[] mNoChangeStatus;
	private int mCurrent;

	public BaseActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only children present when inflation ends get a handler; children added later do nothing
		// on click.
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onButtonClick(index);
				}
			});
		}
	}

	public View[] getButtons() {
		View[] buttons = new View[getChildCount()];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = getChildAt(i);
		}
		return buttons;
	}

	private void onButtonClick(int index) {
		if (index == mCurrent) {
			if (mSelfListener != null) {
				mSelfListener.onItemClickSelf(index);
			}
			return;
		}
		// 标记为 1 的栏点击后不改变选中状态
		if (mNoChangeStatus == null || mNoChangeStatus[index] == 0) {
			// With a null noChangeStatus every tab takes the selection; otherwise the array needs
			// an entry for each clicked index.
			getChildAt(mCurrent).setSelected(false);
			getChildAt(index).setSelected(true);
			mCurrent = index;
		}
		// onItemClick fires even for a tab that left the selection unchanged.
		if (mListener != null) {
			mListener.onItemClick(index);
		}
	}

	public void setOnActionBarItemClickListener(OnActionBarItemClickListener listener, int[] noChangeStatus) {
		mListener = listener;
		mNoChangeStatus = noChangeStatus;
	}

	/** currentStatus 中为 0 的栏是当前选中栏 */
	public void setOnActionBarItemSelftClickListener(OnActionBarItemSelftClickListener listener, int[] currentStatus) {
		mSelfListener = listener;
		for (int i = 0; i < currentStatus.length; i++) {
			// If several entries are 0, all of them are marked selected and the last becomes
			// mCurrent; with none, mCurrent keeps its previous value.
			if (currentStatus[i] == 0) {
				mCurrent = i;
			}
			getChildAt(i).setSelected(currentStatus[i] == 0);
		}
	}
}
