/*
 * Asks whether recharge is open by posting six parameters and reading the reply's "recharge" field
 * through IPlatFloatTask.isOpen. Unlike the float check, once the task completes exactly one of
 * onOpen or onClose runs on the UI thread.
 */
package com.talnora.enmulti.game.http.task;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 询问平台储值是否开启
 */
public class IPlatReChargeTask extends AsyncTask<Void, Void, Boolean> {

	public interface OnReChargeListener {
		void onOpen();

		void onClose();
	}

	private final String mUrl;
	private final Map<String, String> mParams = new HashMap<String, String>();
	private final OnReChargeListener mListener;

	public IPlatReChargeTask(String url, String gameCode, String flag, String versionCode, String uid, String payFrom,
			String efunLevel, OnReChargeListener listener) {
		mUrl = url;
		mParams.put("gameCode", gameCode);
		mParams.put("flag", flag);
		mParams.put("versionCode", versionCode);
		mParams.put("uid", uid);
		mParams.put("payFrom", payFrom);
		mParams.put("efunLevel", efunLevel);
		mListener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... v) {
		// A failed request counts as closed, so onClose also covers network errors.
		return IPlatFloatTask.isOpen(mUrl, mParams, "recharge");
	}

	@Override
	protected void onPostExecute(Boolean open) {
		if (open) {
			mListener.onOpen();
		} else {
			mListener.onClose();
		}
	}
}
