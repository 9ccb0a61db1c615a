/*
 * Group of EditText children that are read and written by position.
 */
package com.talnora.enmulti.game.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入框组：布局中的子控件为各输入框
 */
public class BaseInputView extends LinearLayout {

	public BaseInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String[] getContentValues() {
		String[] values = new String[getChildCount()];
		for (int i = 0; i < values.length; i++) {
			// Every child must be an EditText; values are trimmed, so input made only of
			// whitespace becomes an empty string.
			values[i] = ((EditText) getChildAt(i)).getText().toString().trim();
		}
		return values;
	}

	public void setContentValues(String[] values) {
		// values may be shorter than the child count; a longer array fails with
		// NullPointerException once getChildAt runs past the last child.
		for (int i = 0; i < values.length; i++) {
			((EditText) getChildAt(i)).setText(values[i]);
		}
	}
}
