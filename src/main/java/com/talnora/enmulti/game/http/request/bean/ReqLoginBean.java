/*
 * Account request sent to the login address of the player's saved area. The name selects the path
 * resource efun_platform_en_multi_url_ + name, the keys and values become form fields, and the
 * reply is parsed into RespLoginBean.
 */
package com.talnora.enmulti.game.http.request.bean;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespLoginBean;
import com.talnora.enmulti.game.utils.EfunPlayAreasChoiceUtils;

/**
 * 平台账号请求（登录、注册、改密码、找回密码），发往当前地区的登录地址
 */
public class ReqLoginBean extends BaseRequestBean {

	private final String name;

	public ReqLoginBean(int loginType, String account, String password) {
		// Login shortcut: loginType 2 with "a" and "b" gives loginType=2, account=a and
		// password=b, sent to the url_login path.
		this("login", new String[] { "loginType", "account", "password" },
				new String[] { String.valueOf(loginType), account, password });
	}

	/** name：地址设置 efun_platform_en_multi_url_ + name；keys 与 values 为表单参数 */
	public ReqLoginBean(String name, String[] keys, String[] values) {
		this.name = name;
		// Keys and values are paired by index. Fewer values than keys throws
		// ArrayIndexOutOfBoundsException, and extra values are ignored.
		for (int i = 0; i < keys.length; i++) {
			put(keys[i], values[i]);
		}
	}

	public static String getLoginUrl(Context context, String name) {
		// The area comes from the "DATA_PLAYER_AREA" store under the key "AREA" and is "" if never
		// saved. The second element of getBaseOrLoginUrl's result is the prefix.
		String area = EfunDatabase.getSimpleString(context, "DATA_PLAYER_AREA", "AREA");
		return EfunPlayAreasChoiceUtils.getBaseOrLoginUrl(context, area)[1]
				+ EfunResourceUtil.findStringByName(context, "efun_platform_en_multi_url_" + name);
	}

	@Override
	public String getUrl(Context context) {
		return getLoginUrl(context, name);
	}

	@Override
	public BaseResponseBean newResponseBean() {
		return new RespLoginBean();
	}
}
