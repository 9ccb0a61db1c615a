/*
 * Request that submits a customer-service question. User id, title, content, platform and contact
 * details are set at construction, and question type, game, server and role through optional
 * setters. It posts to the base URL plus the cs_submit path resource and parses the reply into
 * RespCsBean.
 */
package com.talnora.enmulti.game.http.request.bean;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespCsBean;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

/**
 * 提交客服问题
 */
public class ReqCsBean extends BaseRequestBean {

	public ReqCsBean(String uid, String title, String content, String platform, String phone, String email) {
		// A null argument becomes an empty field rather than being left out of the form.
		put("uid", uid);
		put("title", title);
		put("content", content);
		put("platform", platform);
		put("phone", phone);
		put("email", email);
	}

	public void setQuestionType(String questionType) {
		put("questionType", questionType);
	}

	public void setGameCode(String gameCode) {
		put("gameCode", gameCode);
	}

	public void setServerCode(String serverCode) {
		put("serverCode", serverCode);
	}

	public void setRoleId(String roleId) {
		put("roleId", roleId);
	}

	@Override
	public String getUrl(Context context) {
		return LoginInfoSaveUtil.getInstanse().getBaseUrl() + EfunResourceUtil.findStringByName(context, "efun_platform_en_multi_url_cs_submit");
	}

	@Override
	public BaseResponseBean newResponseBean() {
		return new RespCsBean();
	}
}
