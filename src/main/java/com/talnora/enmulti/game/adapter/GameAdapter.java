/*
 * List adapter that shows each RespGameBean's game name in a plain TextView; refresh swaps in a
 * new list and redraws the rows.
 */
package com.talnora.enmulti.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.enmulti.game.http.response.bean.RespGameBean;

import java.util.ArrayList;

/**
 * 首页游戏列表
 */
public class GameAdapter extends BaseAdapter {

	private final Activity mActivity;
	private ArrayList<RespGameBean> mList = new ArrayList<RespGameBean>();

	public GameAdapter(Activity activity) {
		mActivity = activity;
	}

	public void refresh(ArrayList<RespGameBean> list) {
		// The list passed in is kept as is, so later changes to it show on the next redraw, and a
		// null list makes getCount throw.
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position also serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on every row view being a TextView, as this method creates them.
		TextView view = convertView == null ? new TextView(mActivity) : (TextView) convertView;
		view.setText(mList.get(position).getGameName());
		return view;
	}
}
