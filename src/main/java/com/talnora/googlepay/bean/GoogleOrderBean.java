/*
 * Collects a store purchase order as string pairs in one map, each setter writing its value under
 * a fixed key. getParams hands out that same map, so values set after the call still show up in
 * it.
 */
package com.talnora.googlepay.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Google Play 订单信息，按参数名保存，交支付服务器验证
 */
public class GoogleOrderBean {

	/**
	 * Calling a setter again replaces the earlier value for that key, and a HashMap keeps no order
	 * among its keys.
	 */
	private final Map<String, String> params = new HashMap<String, String>();

	public Map<String, String> getParams() {
		return params;
	}

	public void setUserId(String userId) {
		params.put("userId", userId);
	}

	public void setCreditId(String creditId) {
		params.put("creditId", creditId);
	}

	public void setServerCode(String serverCode) {
		params.put("serverCode", serverCode);
	}

	public void setSku(String sku) {
		params.put("sku", sku);
	}

	public void setEfunLevel(String efunLevel) {
		params.put("efunLevel", efunLevel);
	}

	public void setEfunRole(String efunRole) {
		params.put("efunRole", efunRole);
	}

	public void setRemark(String remark) {
		params.put("remark", remark);
	}

	public void setLanguage(String language) {
		params.put("language", language);
	}

	public void setPayFrom(String payFrom) {
		params.put("payFrom", payFrom);
	}
}
