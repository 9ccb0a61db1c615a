/*
 * Asks the platform whether the floating button is enabled by posting the five constructor values
 * in the background. onOpen runs on the UI thread only when the reply's "button" field is "1", and
 * nothing runs otherwise. The static isOpen helper is also used by the recharge check.
 */
package com.talnora.enmulti.game.http.task;

import android.os.AsyncTask;

import com.talnora.enmulti.game.http.IPlatController;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 询问平台浮窗按钮是否开启，开启时回调 onOpen
 */
public class IPlatFloatTask extends AsyncTask<Void, Void, Boolean> {

	public interface OnFloatViewListener {
		void onOpen();
	}

	private final String mUrl;
	private final Map<String, String> mParams = new HashMap<String, String>();
	private final OnFloatViewListener mListener;

	public IPlatFloatTask(String url, String gameCode, String plateFormOnline, String payFrom, String versionCode,
			String efunLevel, OnFloatViewListener listener) {
		mUrl = url;
		mParams.put("gameCode", gameCode);
		mParams.put("plateFormOnline", plateFormOnline);
		mParams.put("payFrom", payFrom);
		mParams.put("versionCode", versionCode);
		mParams.put("efunLevel", efunLevel);
		mListener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... v) {
		return isOpen(mUrl, mParams, "button");
	}

	@Override
	protected void onPostExecute(Boolean open) {
		// open is never null here, because isOpen returns a primitive boolean that is boxed.
		if (open) {
			mListener.onOpen();
		}
	}

	/** 应答中 key 的值为 "1" 即开启；请求失败按关闭处理 */
	static boolean isOpen(String url, Map<String, String> params, String key) {
		try {
			// A missing key gives an empty string and so counts as closed; a failed request or an
			// unparsable reply also ends in false through the catch.
			return "1".equals(new JSONObject(IPlatController.post(url, params)).optString(key));
		} catch (Exception e) {
			return false;
		}
	}
}
