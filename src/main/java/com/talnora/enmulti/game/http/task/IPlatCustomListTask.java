/*
 * Runs one POST in the background and turns each element of the reply's "list" array into a bean
 * of the given class, built through that class's constructor taking a JSONObject. onPostExecute
 * stores the result in mList before calling onDone for a non-empty list or onFail for null, so
 * subclasses can read mList inside either callback.
 */
package com.talnora.enmulti.game.http.task;

import android.os.AsyncTask;

import com.talnora.enmulti.game.http.IPlatController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服选项列表：POST 后把应答的 list 逐项做成 bean；请求失败或列表为空时为 null
 */
abstract class IPlatCustomListTask<T> extends AsyncTask<Void, Void, ArrayList<T>> {

	private final String mUrl;
	private final Class<T> mClass;
	private final Map<String, String> mParams = new HashMap<String, String>();
	protected ArrayList<T> mList;

	/**
	 * Arguments are key, value pairs: ("dept", "A", "pid", "7") gives two parameters, and an odd
	 * count throws ArrayIndexOutOfBoundsException at the last key.
	 */
	IPlatCustomListTask(String url, Class<T> c, String... keysAndValues) {
		mUrl = url;
		mClass = c;
		for (int i = 0; i < keysAndValues.length; i += 2) {
			mParams.put(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	@Override
	protected ArrayList<T> doInBackground(Void... v) {
		try {
			JSONArray array = new JSONObject(IPlatController.post(mUrl, mParams)).getJSONArray("list");
			ArrayList<T> list = new ArrayList<T>();
			for (int i = 0; i < array.length(); i++) {
				list.add(mClass.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
			}
			// An empty list is turned into null so it counts as a failure, as does any exception
			// from the request, the parsing or the bean construction.
			return list.isEmpty() ? null : list;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<T> list) {
		mList = list;
		if (list == null) {
			onFail();
		} else {
			onDone();
		}
	}

	abstract void onDone();

	abstract void onFail();
}
