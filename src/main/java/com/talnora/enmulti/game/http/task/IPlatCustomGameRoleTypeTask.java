/*
 * Role-list query for one game server. It passes the url, GameRoleInfoBean.class and the uid,
 * gameCode and serverCode pairs to IPlatCustomListTask, and getGameRoleInfoBeanslist exposes the
 * base's mList. onDone and onFail forward to the caller's OnCallBack.
 */
package com.talnora.enmulti.game.http.task;

import android.content.Context;

import com.talnora.enmulti.game.bean.GameRoleInfoBean;

import java.util.ArrayList;

/**
 * 客服：玩家在游戏服务器上的角色列表
 */
public class IPlatCustomGameRoleTypeTask extends IPlatCustomListTask<GameRoleInfoBean> {

	public interface OnCallBack {
		void callBack();

		void getRoleInfoFail();
	}

	private final OnCallBack mCallBack;

	public IPlatCustomGameRoleTypeTask(Context context, String url, String uid, String gameCode, String serverCode, OnCallBack callBack) {
		super(url, GameRoleInfoBean.class, "uid", uid, "gameCode", gameCode, "serverCode", serverCode);
		mCallBack = callBack;
	}

	public ArrayList<GameRoleInfoBean> getGameRoleInfoBeanslist() {
		return mList;
	}

	@Override
	void onDone() {
		// Success maps to callBack and failure to getRoleInfoFail; the callback given to the
		// constructor must be non-null.
		mCallBack.callBack();
	}

	@Override
	void onFail() {
		mCallBack.getRoleInfoFail();
	}
}
