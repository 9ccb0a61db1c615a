/*
 * Claims the member reward by posting the uid once in the background to the "member_reward" login
 * URL, ignoring the reply.
 */
package com.talnora.enmulti.game.http.task;

import android.content.Context;
import android.os.AsyncTask;

import com.talnora.enmulti.game.http.IPlatController;
import com.talnora.enmulti.game.http.request.bean.ReqLoginBean;

import java.util.Collections;

/**
 * 平台登录后领取会员奖励
 */
public class IPlatMemberRewardTask extends AsyncTask<Void, Void, Void> {

	private final String mUid;
	private final String mUrl;

	public IPlatMemberRewardTask(String uid, Context context) {
		mUid = uid;
		// The URL is resolved from the Context on the calling thread at construction, so the
		// background work needs only the two strings.
		mUrl = ReqLoginBean.getLoginUrl(context, "member_reward");
	}

	@Override
	protected Void doInBackground(Void... v) {
		try {
			IPlatController.post(mUrl, Collections.singletonMap("uid", mUid));
		} catch (Exception e) {
			// 奖励失败不影响登录
		}
		return null;
	}
}
