/*
 * Drives one Google Play purchase per activity. onCreate gets the order bean from the subclass,
 * lets initPay set the verify URLs and builds the IabHelper from the SKU list. startPurchase runs
 * the purchase flow and posts the signed purchase data, with the order parameters, to the recharge
 * server; the purchase is consumed only when the server answers code 1000. Each outcome becomes
 * one of three purchase states, put into EfunWalletService before the activity finishes.
 */
package com.talnora.googlepay;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.util.IabHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * Google Play 购买：子类给出商品、订单和储值服务器地址；Google Play 付款后由储值服务器验证订单，
 * 结果经 EfunWalletService 交给游戏
 */
public abstract class BaseBillActivity extends Activity {

	/**
	 * Purchase states put into the wallet bean, one for each finished purchase attempt.
	 */
	public static final int PURCHASE_SUCCESS = 100000;
	public static final int PURCHASE_UNPAID = 100001;
	public static final int PURCHASE_VERIFY_FAILED = 100002;

	private IabHelper iabHelper;
	private GoogleOrderBean googleOrderBean;
	private String payPreferredUrl;
	private String paySpareUrl;
	private boolean purchasing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		googleOrderBean = initGoogleOrderBean();
		// initPay runs after the order bean exists and before any purchase, so URL setters called
		// from it are in place when startPurchase reads them.
		initPay();
		iabHelper = new IabHelper(initSku());
	}

	protected abstract List<String> initSku();

	protected abstract GoogleOrderBean initGoogleOrderBean();

	protected abstract WebOrderBean initWebOrderBean();

	protected abstract void initPay();

	public void setPayPreferredUrl(String payPreferredUrl) {
		this.payPreferredUrl = payPreferredUrl;
	}

	public void setPaySpareUrl(String paySpareUrl) {
		this.paySpareUrl = paySpareUrl;
	}

	public void startPurchase(String sku) {
		// Set before the flow starts, so onDestroy no longer reports an unpaid close once a
		// purchase has been attempted.
		purchasing = true;
		final IabHelper.Purchase purchase = iabHelper.launchPurchaseFlow(sku);
		// A null purchase means no payment came back; it is reported as unpaid at once, with no
		// server call.
		if (purchase == null) {
			walletFinish(PURCHASE_UNPAID);
			return;
		}
		// 付款后交储值服务器验证订单，通过才消耗
		EfunCommand command = new EfunCommand("google_verify") {
			{
				// Instance initializer of the anonymous command: the order parameters go in first,
				// so signedData and signature override any order parameter of the same name.
				params.putAll(googleOrderBean.getParams());
				params.put("signedData", purchase.originalJson);
				params.put("signature", purchase.signature);
			}
		};
		command.setLanguage(googleOrderBean.getParams().get("language"));
		command.setPreferredUrl(payPreferredUrl);
		command.setSparedUrl(paySpareUrl);
		command.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				EfunLogUtil.logI("google_verify: " + cmd.getResponse());
				// An empty or unparsable reply leaves code empty and is treated as a verification
				// failure.
				String code = "";
				try {
					code = new JSONObject(cmd.getResponse()).optString("code");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ("1000".equals(code)) {
					// Consumed only after the server confirms, so a failed verification leaves the
					// purchase unconsumed in Google Play.
					iabHelper.consume(purchase);
					walletFinish(PURCHASE_SUCCESS);
				} else {
					walletFinish(PURCHASE_VERIFY_FAILED);
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(this, command);
	}

	private void walletFinish(int purchaseState) {
		EfunBaseWalletBean walletBean = new EfunBaseWalletBean();
		walletBean.setPurchaseState(purchaseState);
		EfunWalletService.getInstance().putWallet(walletBean);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 未购买就关闭（重建时不算）
		if (!purchasing && isFinishing()) {
			purchasing = true;
			walletFinish(PURCHASE_UNPAID);
		}
	}
}
