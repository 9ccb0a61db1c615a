/*
 * Base for screens built in code. The constructor measures the screen once and stacks an optional
 * title above the content in a vertical LinearLayout; subclasses append their views to
 * mContainerLayout.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 界面基类：可选的标题栏，下面是竖向排列的内容区 mContainerLayout
 */
public abstract class BaseFrameLayout extends FrameLayout {
	protected Context mContext;
	protected int mHeight;
	/** 0 手机，1 平板 */
	protected int index;
	protected int marginSize;
	protected boolean isPortrait;
	protected LinearLayout mContainerLayout;
	private BaseTitleView titleView;

	public BaseFrameLayout(Context context) {
		super(context);
		mContext = context;
		Configuration config = getResources().getConfiguration();
		mHeight = getResources().getDisplayMetrics().heightPixels;
		isPortrait = config.orientation != Configuration.ORIENTATION_LANDSCAPE;
		// Large and extra-large screen sizes give 1, smaller ones give 0; any orientation other
		// than landscape counts as portrait.
		index = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
		// Integer division: a screen 1920 pixels high gives a 48-pixel margin.
		marginSize = mHeight / 40;
		mContainerLayout = new LinearLayout(context);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		// This runs before any subclass field is set, so overrides must not depend on those
		// fields; returning null leaves out the title and its back icon.
		titleView = getTitleView();
		if (titleView != null) {
			mContainerLayout.addView(titleView);
		}
		addView(mContainerLayout);
	}

	public abstract BaseTitleView getTitleView();

	/** 标题栏的返回键，没有标题栏时为 null */
	public View getBackIV() {
		return titleView == null ? null : titleView.getBackIV();
	}

	protected int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}
}
