/*
 * Request for the home page data. Platform and picture size are set at construction and partner is
 * optional; the reply is parsed into RespAppInfoBean, and the URL is the saved base URL joined
 * with the home path resource.
 */
package com.talnora.enmulti.game.http.request.bean;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespAppInfoBean;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

/**
 * 首页数据请求
 */
public class ReqAppInfoBean extends BaseRequestBean {

	public ReqAppInfoBean(String platform, String picSize) {
		put("platform", platform);
		put("picSize", picSize);
	}

	public void setPartner(String partner) {
		put("partner", partner);
	}

	@Override
	public String getUrl(Context context) {
		// A missing path resource adds "", which leaves just the base URL.
		return LoginInfoSaveUtil.getInstanse().getBaseUrl() + EfunResourceUtil.findStringByName(context, "efun_platform_en_multi_url_home");
	}

	@Override
	public BaseResponseBean newResponseBean() {
		return new RespAppInfoBean();
	}
}
