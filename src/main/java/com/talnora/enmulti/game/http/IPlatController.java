/*
 * Sends one platform request off the UI thread and reports back: execute posts the request bean's
 * form to its URL in an AsyncTask, parses the body into the response bean that request bean
 * creates, and attaches it to the Request. On the UI thread it then hides the optional loading
 * view and hands the Request to the observer. Failures become an efunCode on the response rather
 * than an exception, and a login response with a non-empty efunCode is replaced by null. post is
 * the static form-POST helper.
 */
package com.talnora.enmulti.game.http;

import android.os.AsyncTask;
import android.view.View;

import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.http.request.bean.BaseRequestBean;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespLoginBean;
import com.talnora.enmulti.game.ui.widget.CustomLoadingView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Observer;

/**
 * 在后台发送平台请求，完成后把 Request 交给观察者
 */
public class IPlatController {

	private final Request mRequest;
	private final Observer mObserver;

	public IPlatController(Request request, Observer observer) {
		mRequest = request;
		mObserver = observer;
	}

	/** 完成的请求（带应答） */
	public Request getResponse() {
		// Same Request passed in; its response is set only in the background step, so read it from
		// the observer callback.
		return mRequest;
	}

	public void execute() {
		execute(null);
	}

	public void execute(final CustomLoadingView loadingView) {
		if (loadingView != null) {
			// Shown before the task starts and hidden in onPostExecute, which runs on the UI
			// thread.
			loadingView.setVisibility(View.VISIBLE);
		}
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... v) {
				BaseRequestBean req = mRequest.getRequestBean();
				BaseResponseBean resp = req.newResponseBean();
				try {
					resp.parseJsonString2Bean(post(req.getUrl(mRequest.getContext()), req.getParams()));
				} catch (SocketTimeoutException e) {
					// A connect or read lasting past the 15-second limits set in post lands here.
					resp.setEfunCode("TIMEOUNT");
				} catch (Exception e) {
					// Any other failure, including an HTTP error status thrown by getInputStream
					// or whatever parsing throws, becomes ERROR.
					resp.setEfunCode("ERROR");
				}
				// 平台账号请求失败时不交应答，登录页据此提示失败；其余页面读 efunCode
				mRequest.setBaseResponseBean(resp instanceof RespLoginBean && resp.getEfunCode().length() > 0 ? null : resp);
				return null;
			}

			@Override
			protected void onPostExecute(Void v) {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				// The observer gets a null Observable and the Request as its argument.
				mObserver.update(null, mRequest);
			}
		}.execute();
	}

	/** 以表单 POST，返回应答正文 */
	public static String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Example: {a:"x y", b:null} becomes "a=x+y&b="; an ampersand goes only between pairs.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		// Enabling output makes HttpURLConnection send a POST with the form as its body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns -1; the body is decoded as UTF-8 only after all bytes are
			// in, so a multibyte character split across buffers stays whole.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on success and failure alike.
			conn.disconnect();
		}
	}
}
