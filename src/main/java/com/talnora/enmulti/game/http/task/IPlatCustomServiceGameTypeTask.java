/*
 * Fetches the game list for one department by posting dept and pid, and reports through OnCallBack
 * which of the two outcomes happened.
 */
package com.talnora.enmulti.game.http.task;

import android.content.Context;

import com.talnora.enmulti.game.bean.GameInfoBean;

import java.util.ArrayList;

/**
 * 客服：部门（地区）的游戏列表
 */
public class IPlatCustomServiceGameTypeTask extends IPlatCustomListTask<GameInfoBean> {

	public interface OnCallBack {
		void callBack();

		void getGameInfoFail();
	}

	private final OnCallBack mCallBack;

	public IPlatCustomServiceGameTypeTask(Context context, String url, String dept, String pid, OnCallBack callBack) {
		super(url, GameInfoBean.class, "dept", dept, "pid", pid);
		mCallBack = callBack;
	}

	/**
	 * Holds the parsed games once callBack has fired, and null before the task ends or after
	 * getGameInfoFail.
	 */
	public ArrayList<GameInfoBean> getGameInfoBeanslist() {
		return mList;
	}

	@Override
	void onDone() {
		mCallBack.callBack();
	}

	@Override
	void onFail() {
		mCallBack.getGameInfoFail();
	}
}
