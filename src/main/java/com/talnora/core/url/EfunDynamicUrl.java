/*
 * Builds a UrlBean from four string resources that name the preferred and spare login and payment
 * addresses, read fresh on each call. A missing resource leaves that address as "" rather than
 * null.
 */
package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 从字符串设置读取登录与储值服务器地址
 */
public class EfunDynamicUrl {

	public static UrlBean getUrlBean(Context context) {
		UrlBean bean = new UrlBean();
		bean.setEfunLoginPreferredUrl(EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl"));
		bean.setEfunLoginSpareUrl(EfunResourceUtil.findStringByName(context, "efunLoginSpareUrl"));
		bean.setEfunPayPreferredUrl(EfunResourceUtil.findStringByName(context, "efunPayPreferredUrl"));
		bean.setEfunPaySpareUrl(EfunResourceUtil.findStringByName(context, "efunPaySpareUrl"));
		return bean;
	}
}
