package com.talnora.os.callback;

/**
 * Google Play 购买结果
 */
public interface OnPayListener {

	void OnSuccess();

	/**
	 * Called for every result other than a successful purchase.
	 */
	void OnOthers();
}
