/*
 * Holds the purchase state of one purchase as a plain int behind accessors.
 */
package com.talnora.googlepay.bean;

/**
 * 一次购买的结果，100000 为成功
 */
public class EfunBaseWalletBean {

	private int purchaseState;

	public int getPurchaseState() {
		return purchaseState;
	}

	public void setPurchaseState(int purchaseState) {
		this.purchaseState = purchaseState;
	}
}
