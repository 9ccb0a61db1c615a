/*
 * Passes each purchase result, through one shared instance, to the listeners registered since the
 * previous result.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把购买结果交给登记的监听，每个监听只收一次
 */
public class EfunWalletService {

	private static final EfunWalletService instance = new EfunWalletService();

	private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

	public static EfunWalletService getInstance() {
		return instance;
	}

	public void addWalletListeners(EfunWalletListener listener) {
		listeners.add(listener);
	}

	public void putWallet(EfunBaseWalletBean walletBean) {
		// Copying and then clearing before the calls means each listener hears only one result,
		// and a listener added during a callback waits for the next putWallet.
		List<EfunWalletListener> list = new ArrayList<EfunWalletListener>(listeners);
		listeners.clear();
		for (EfunWalletListener listener : list) {
			listener.efunWallet(walletBean);
		}
	}
}
