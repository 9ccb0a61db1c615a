/*
 * Home page response holding four lists, parsed from the arrays "banners", "news", "raiders" and
 * "games" into pager, news, guide and game beans.
 */
package com.talnora.enmulti.game.http.response.bean;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页数据：轮播图、新闻、攻略、游戏
 */
public class RespAppInfoBean extends BaseResponseBean {

	/**
	 * The lists start empty and parseList never returns null, so the getters never return null,
	 * even before parsing.
	 */
	private ArrayList<RespVPagerBean> respVPagerBeanslist = new ArrayList<RespVPagerBean>();
	private ArrayList<RespNewsBean> respNewsBeanslist = new ArrayList<RespNewsBean>();
	private ArrayList<RespRaidersBean> respRaidersBeanslist = new ArrayList<RespRaidersBean>();
	private ArrayList<RespGameBean> respGameBeanslist = new ArrayList<RespGameBean>();

	@Override
	protected void parse(JSONObject obj) throws Exception {
		// A missing key gives an empty list. A malformed element throws instead, so lists assigned
		// before the failure keep their new contents and later ones stay as they were, while the
		// base class sets "ERROR".
		respVPagerBeanslist = parseList(obj.optJSONArray("banners"), RespVPagerBean.class);
		respNewsBeanslist = parseList(obj.optJSONArray("news"), RespNewsBean.class);
		respRaidersBeanslist = parseList(obj.optJSONArray("raiders"), RespRaidersBean.class);
		respGameBeanslist = parseList(obj.optJSONArray("games"), RespGameBean.class);
	}

	public ArrayList<RespVPagerBean> getRespVPagerBeanslist() {
		return respVPagerBeanslist;
	}

	public ArrayList<RespNewsBean> getRespNewsBeanslist() {
		return respNewsBeanslist;
	}

	public ArrayList<RespRaidersBean> getRespRaidersBeanslist() {
		return respRaidersBeanslist;
	}

	public ArrayList<RespGameBean> getRespGameBeanslist() {
		return respGameBeanslist;
	}
}
