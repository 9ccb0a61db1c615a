/*
 * Holds one process-wide listener that EfunWebClient calls from onDestroy. The listener stays
 * registered afterwards, so each later close of the page calls it again.
 */
package com.talnora.os.callback;

/**
 * 官网充值页关闭时的监听
 */
public class GuanWangFinishCallback {

	private static final GuanWangFinishCallback instance = new GuanWangFinishCallback();

	/**
	 * Setting null turns the notification off.
	 */
	private GuanWangFinishListener guanWangFinishListener;

	public static GuanWangFinishCallback getInstance() {
		return instance;
	}

	public GuanWangFinishListener getGuanWangFinishListener() {
		return guanWangFinishListener;
	}

	public void setGuanWangFinishListener(GuanWangFinishListener guanWangFinishListener) {
		this.guanWangFinishListener = guanWangFinishListener;
	}

	public interface GuanWangFinishListener {

		void onFinish();
	}
}
