/*
 * Fetches the server list of one game in a department by posting dept and gameCode, then calls
 * callBack or getServiceInfoFail.
 */
package com.talnora.enmulti.game.http.task;

import android.content.Context;

import com.talnora.enmulti.game.bean.GameServiceInfoBean;

import java.util.ArrayList;

/**
 * 客服：游戏的服务器列表
 */
public class IPlatCustomServiceServiceTypeTask extends IPlatCustomListTask<GameServiceInfoBean> {

	public interface OnCallBack {
		void callBack();

		void getServiceInfoFail();
	}

	private final OnCallBack mCallBack;

	public IPlatCustomServiceServiceTypeTask(Context context, String url, String dept, String gameCode, OnCallBack callBack) {
		super(url, GameServiceInfoBean.class, "dept", dept, "gameCode", gameCode);
		mCallBack = callBack;
	}

	/**
	 * Holds the parsed servers once callBack has fired, and null before the task ends or after
	 * getServiceInfoFail.
	 */
	public ArrayList<GameServiceInfoBean> getGameServiceInfoBeanslist() {
		return mList;
	}

	@Override
	void onDone() {
		mCallBack.callBack();
	}

	@Override
	void onFail() {
		mCallBack.getServiceInfoFail();
	}
}
