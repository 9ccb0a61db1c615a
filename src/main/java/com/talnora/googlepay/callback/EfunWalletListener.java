/*
 * Callback handed a wallet bean carrying a purchase state.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

public interface EfunWalletListener {

	void efunWallet(EfunBaseWalletBean walletBean);
}
