/*
 * Builds a horizontal bar in code, a back button followed by a title label, both vertically
 * centred; callers attach behaviour to the button through getBackIV.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.util.EfunHelper;

/**
 * 标题栏：返回键与标题
 */
public class BaseTitleView extends LinearLayout {
	private BaseButtonView backIV;

	public BaseTitleView(Context context, String titleName) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		backIV = new BaseButtonView(context);
		// The button is configured with type and content name before invalidateView, and its
		// background is set afterwards.
		backIV.setBtnType(3);
		backIV.setContentName("sdk_back");
		backIV.invalidateView();
		backIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_back"));
		addView(backIV);
		TextView title = new TextView(context);
		// The title text comes from EfunHelper.createString for the given name, not from the name
		// as passed.
		title.setText(EfunHelper.createString(context, titleName));
		addView(title);
	}

	public BaseButtonView getBackIV() {
		return backIV;
	}
}
