/*
 * A centered text button whose label is looked up by resource name through EfunHelper.createString
 * each time invalidateView runs.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.talnora.os.util.EfunHelper;

/**
 * 按钮：文字取自字符串资源 contentName（按当前语言）
 */
public class BaseButtonView extends TextView {
	private String contentName;

	public BaseButtonView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	/** 3 为第三方登录按钮（白字） */
	public void setBtnType(int btnType) {
		// Any value other than 3 gives black text.
		setTextColor(btnType == 3 ? Color.WHITE : Color.BLACK);
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	/** 按 contentName 重新设置文字 */
	public void invalidateView() {
		// Call this again after the language changes; the label does not refresh by itself.
		setText(EfunHelper.createString(getContext(), contentName));
	}
}
