/*
 * Runs the login request cycle. A screen fills a Request with a type and input strings and passes
 * it to a concrete manager's sdkRequest. When the work ends, the manager calls sdkNotifyChange to
 * publish the result through the shared Response. One login listener is kept statically for all
 * managers.
 */
package com.talnora.os.control;

import android.content.Context;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

/**
 * 登录请求的处理者：界面发出 Request，处理完成后通过 Response 通知界面
 */
public abstract class SdkManager {

	private static OnEfunLoginListener efunLoginListener;

	private Response mResponse;
	/** 正在处理的请求 */
	protected Request mRequest;

	public static void setEfunLoginListener(OnEfunLoginListener listener) {
		efunLoginListener = listener;
	}

	public static OnEfunLoginListener getEfunLoginListener() {
		return efunLoginListener;
	}

	public abstract void sdkRequest(Context context, Request request);

	public abstract String sdkClauseContent(Context context);

	public void setResponse(Response response) {
		mResponse = response;
	}

	/** 通知界面：状态为请求类型，附带结果代码和请求的输入值 */
	protected void sdkNotifyChange(String code) {
		// With no Response or no current Request, the result is dropped without notice.
		if (mResponse != null && mRequest != null) {
			mResponse.inputs = mRequest.getContentValues();
			mResponse.setStatus(mRequest.getRequestType(), code);
			// Observers run on this thread, and they run only because setStatus marked a change.
			// Example: request type 1 with account and password, and code c, gives status 1, code
			// c and those two inputs.
			mResponse.notifyObservers();
		}
	}

	public static class Request {
		private int requestType;
		private String[] contentValues;

		public int getRequestType() {
			return requestType;
		}

		public void setRequestType(int requestType) {
			this.requestType = requestType;
		}

		public String[] getContentValues() {
			return contentValues;
		}

		public void setContentValues(String[] contentValues) {
			this.contentValues = contentValues;
		}
	}

	public static class Response extends Observable {
		private int status;
		private String code;
		private String[] inputs;

		public void setStatus(int status, String code) {
			this.status = status;
			this.code = code;
			setChanged();
		}

		public int getStatus() {
			return status;
		}

		public String getCode() {
			return code;
		}

		public String[] getInputs() {
			return inputs;
		}
	}
}
