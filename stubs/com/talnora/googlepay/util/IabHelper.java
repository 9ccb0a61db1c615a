/*
 * Stand-in for Google Play in-app billing (the Play Store's purchase flow). Nothing is paid unless a test's own call
 * sets a purchase (setPurchase); a purchase carries Google's signed data and its signature, which the pay server's
 * stand-in (PayStub) checks.
 */
package com.talnora.googlepay.util;

import com.talnora.core.tools.EfunStringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {

	private static final String KEY = "play-billing-stand-in";
	private static final Map<String, Purchase> paid = new HashMap<String, Purchase>();
	private static int orders;

	private final List<String> skus;

	/** skus: the products the app sells; only these can be bought */
	public IabHelper(List<String> skus) {
		this.skus = skus;
	}

	/** The player has paid for sku (a test's own call). */
	public static synchronized Purchase setPurchase(String sku) {
		String json = "{\"orderId\":\"GPA." + (++orders) + "\",\"productId\":\"" + sku + "\",\"purchaseState\":0}";
		Purchase purchase = new Purchase(sku, json, sign(json));
		paid.put(sku, purchase);
		return purchase;
	}

	public static String sign(String signedData) {
		return EfunStringUtil.toMd5(signedData + KEY, true);
	}

	/** The purchase paid for sku, or null when the player has not paid. */
	public Purchase launchPurchaseFlow(String sku) {
		synchronized (IabHelper.class) {
			return skus.contains(sku) ? paid.get(sku) : null;
		}
	}

	public void consume(Purchase purchase) {
		synchronized (IabHelper.class) {
			paid.remove(purchase.sku);
		}
	}

	public static class Purchase {
		public final String sku;
		public final String originalJson;
		public final String signature;

		Purchase(String sku, String originalJson, String signature) {
			this.sku = sku;
			this.originalJson = originalJson;
			this.signature = signature;
		}
	}
}
