/*
 * Holder for one platform request: the context it runs in, an int type, the request bean that
 * supplies params and URL, and the response bean set once the request completes. It does no work
 * itself. Fields stay null or 0 until set.
 */
package com.talnora.enmulti.game.http.request;

import android.content.Context;

import com.talnora.enmulti.game.http.request.bean.BaseRequestBean;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;

/**
 * 一次平台请求：类型、参数，完成后带上应答
 */
public class Request {

	private Context mContext;
	private int requestType;
	private BaseRequestBean requestBean;
	private BaseResponseBean baseResponseBean;

	public Request(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public BaseRequestBean getRequestBean() {
		return requestBean;
	}

	public void setRequestBean(BaseRequestBean requestBean) {
		this.requestBean = requestBean;
	}

	public BaseResponseBean getBaseResponseBean() {
		return baseResponseBean;
	}

	public void setBaseResponseBean(BaseResponseBean baseResponseBean) {
		this.baseResponseBean = baseResponseBean;
	}
}
