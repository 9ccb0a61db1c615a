/*
 * Opens the web top-up page by building its address from the preferred pay server and the order's
 * parameters and starting the caller's intent with it.
 */
package com.talnora.googlepay.efuntask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.bean.WebOrderBean;

import java.util.Map;

public class EfunPayUtil {

	/**
	 * 官网充值：在 intent 指定的网页界面打开充值页，订单参数附在储值服务器地址后
	 */
	public static void startGWWallet(Context ctx, WebOrderBean webOrderBean, Intent intent) {
		// This is plain concatenation, so the base address must already end with a slash.
		Uri.Builder builder = Uri.parse(EfunDynamicUrl.getUrlBean(ctx).getEfunPayPreferredUrl() + "web_pay").buildUpon();
		for (Map.Entry<String, String> e : webOrderBean.getParams().entrySet()) {
			builder.appendQueryParameter(e.getKey(), e.getValue());
		}
		// EfunWebClient reads the address back under this same key.
		intent.putExtra("url", builder.build().toString());
		ctx.startActivity(intent);
	}
}
