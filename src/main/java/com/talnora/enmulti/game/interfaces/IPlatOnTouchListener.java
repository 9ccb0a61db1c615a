/*
 * Consumes every touch event on the view it is set on by returning true, so views underneath
 * receive none.
 */
package com.talnora.enmulti.game.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防触摸屏蔽层：页面吃掉触摸事件，不传给下层
 */
public class IPlatOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
