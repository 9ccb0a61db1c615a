/*
 * Singleton that adds a row of buttons to an activity's content view at a given offset. The first
 * child is the main button, which toggles the menu items; each item button hides the menu and then
 * reports its FunctionBean to the listener. windowManagerStop and windowManagerRestart hide and
 * show the whole row, and windowManagerFinish detaches it. initFloatingView calls
 * windowManagerFinish first, so only one row is attached at a time.
 */
package com.talnora.enmulti.floate.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.floate.window.bean.FunctionBean;
import com.talnora.enmulti.floate.window.listener.EfunPopItemClickListener;

/**
 * 游戏界面上的悬浮按钮：点击展开菜单项（1001 个人中心，1002 关闭）
 */
public class FloatingWindowManager {

	private static FloatingWindowManager instance;
	/**
	 * The current row: null before init and after finish, and while it is null, stop and restart
	 * do nothing.
	 */
	private LinearLayout mFloatView;

	public static FloatingWindowManager getInstance() {
		if (instance == null) {
			instance = new FloatingWindowManager();
		}
		return instance;
	}

	public void initFloatingView(Activity activity, int x, int y, final EfunPopItemClickListener listener) {
		// Removes any earlier row so that a repeated init does not stack a second set of buttons.
		windowManagerFinish();
		mFloatView = new LinearLayout(activity);
		final Button main = new Button(activity);
		main.setText(EfunResourceUtil.findStringByName(activity, "efun_platform_en_multi_float_button"));
		mFloatView.addView(main);
		// The ids "1001" and "1002" travel in each bean's iconID and also become the button tags.
		final FunctionBean[] items = {
				new FunctionBean("1001", EfunResourceUtil.findStringByName(activity, "efun_platform_en_multi_float_center")),
				new FunctionBean("1002", EfunResourceUtil.findStringByName(activity, "efun_platform_en_multi_float_close")) };
		for (final FunctionBean item : items) {
			Button b = new Button(activity);
			b.setText(item.getName());
			b.setTag(item.getIconID());
			// Item buttons start hidden until the main button is pressed.
			b.setVisibility(View.GONE);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu collapses before the listener runs.
					showItems(View.GONE);
					listener.itemClicked(item);
				}
			});
			mFloatView.addView(b);
		}
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Child 1 is the first item button, and its visibility stands for the whole menu,
				// so one click shows every item and the next click hides them all.
				showItems(mFloatView.getChildAt(1).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		// The row goes into the activity's content layout, with x and y applied as left and top
		// margins in pixels.
		activity.addContentView(mFloatView, lp);
	}

	private void showItems(int visibility) {
		// Starting at 1 skips the main button, so it always stays visible.
		for (int i = 1; i < mFloatView.getChildCount(); i++) {
			mFloatView.getChildAt(i).setVisibility(visibility);
		}
	}

	/** 游戏 onPause/onStop：隐藏 */
	public void windowManagerStop() {
		if (mFloatView != null) {
			mFloatView.setVisibility(View.GONE);
		}
	}

	/** 游戏 onResume：恢复显示 */
	public void windowManagerRestart(Context context) {
		if (mFloatView != null) {
			mFloatView.setVisibility(View.VISIBLE);
		}
	}

	/** 移除悬浮按钮 */
	public void windowManagerFinish() {
		// The parent check avoids removing a row that is not attached; the field is cleared either
		// way.
		if (mFloatView != null && mFloatView.getParent() != null) {
			((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
		}
		mFloatView = null;
	}
}
