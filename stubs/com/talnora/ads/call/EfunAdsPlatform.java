/*
 * Stand-in for the ads/analytics module: keeps the advertiser and partner names in "Efun.db"
 * (ADS_ADVERTISERS_NAME, ADS_PARTNER_NAME), which the login then sends with every request.
 */
package com.talnora.ads.call;

import android.app.Activity;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

public class EfunAdsPlatform {

	public static void initEfunAdsWithPartner(Activity act, String advertisersName, String partnerName) {
		EfunDatabase.saveSimpleInfo(act, "Efun.db", "ADS_ADVERTISERS_NAME", advertisersName);
		EfunDatabase.saveSimpleInfo(act, "Efun.db", "ADS_PARTNER_NAME", partnerName);
	}

	/** server-to-server mode: the install is attributed between servers, no names are kept here */
	public static void initEfunAdsS2S(Activity act) {
		EfunLogUtil.logI("ads: server-to-server mode");
	}
}
