/*
 * Gathers the web top-up order as string pairs, one fixed key per setter.
 * EfunPayUtil.startGWWallet reads getParams and appends every pair to the top-up page address.
 */
package com.talnora.googlepay.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 官网充值订单信息，按参数名保存，附在充值页地址后
 */
public class WebOrderBean {

	/**
	 * HashMap iteration order is unspecified, so the query parameters built from this map come in
	 * no fixed order.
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

	public void setEfunLevel(String efunLevel) {
		params.put("efunLevel", efunLevel);
	}

	public void setEfunRole(String efunRole) {
		params.put("efunRole", efunRole);
	}

	public void setPayType(String payType) {
		params.put("payType", payType);
	}

	public void setRemark(String remark) {
		params.put("remark", remark);
	}

	public void setLanguage(String language) {
		params.put("language", language);
	}
}
