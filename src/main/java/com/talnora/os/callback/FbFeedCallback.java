/*
 * Keeps one share-result listener in a process-wide instance; setting a new one replaces the old
 * one, and null clears it.
 */
package com.talnora.os.callback;

/**
 * 保存 Facebook 分享的结果监听，等分享页返回时取用
 */
public class FbFeedCallback {

	private static final FbFeedCallback instance = new FbFeedCallback();

	/**
	 * Nothing here clears it after use.
	 */
	private FbFeedListener fbFeedListener;

	public static FbFeedCallback getInstance() {
		return instance;
	}

	public FbFeedListener getFbFeedListener() {
		return fbFeedListener;
	}

	public void setFbFeedListener(FbFeedListener fbFeedListener) {
		this.fbFeedListener = fbFeedListener;
	}

	public interface FbFeedListener {

		void onSuccess();

		void onFail();
	}
}
