/*
 * Base for platform pages. onAttach keeps the host activity as both the Context and the
 * OnToggleListener, and the helpers resolve view ids and strings by resource name through that
 * context. mObserver, once registered on a request's Observable, routes each finished Request to
 * requstFromService by its type, so subclasses handle all replies in one place.
 */
package com.talnora.enmulti.game.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.interfaces.OnActionAfterLogin;
import com.talnora.enmulti.game.ui.widget.base.BaseTitleView;

import java.util.Observable;
import java.util.Observer;

/**
 * 平台各页面的基类
 */
public abstract class BaseFragment extends Fragment {

	/** 平台界面的菜单（由 Activity 实现） */
	public interface OnToggleListener {
		/** 打开或关闭菜单 */
		void toggle();

		/** 需要平台登录：打开菜单并选中 page（登录页），登录成功后回到当前页执行 action */
		void toggle(int page, int from, OnActionAfterLogin action);

		/** 是否已有平台 uid */
		boolean hasLogin();
	}

	protected Context mContext;
	protected OnToggleListener mOnToggleListener;
	protected BaseTitleView mBaseTitleView;
	protected View mTitleLeftView;
	protected View mTitleRightView;

	/** 请求完成后，按请求类型交给 requstFromService */
	protected Observer mObserver = new Observer() {
		@Override
		public void update(Observable observable, Object request) {
			// The update argument must be the Request itself; any other object causes a
			// ClassCastException.
			requstFromService(((Request) request).getRequestType());
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		// The host activity must implement OnToggleListener, or attaching throws
		// ClassCastException.
		mOnToggleListener = (OnToggleListener) activity;
	}

	protected int getResId(String name) {
		// mContext is set only in onAttach, so this helper and toast work only after the fragment
		// is attached.
		return EfunResourceUtil.findViewIdByName(mContext, name);
	}

	protected void toast(String name) {
		Toast.makeText(mContext, EfunResourceUtil.findStringByName(mContext, name), Toast.LENGTH_SHORT).show();
	}

	/** 页面显示时（再次显示时也会调用）读取数据 */
	public abstract void initDatas();

	/** 请求完成，reqType 为请求类型 */
	public abstract void requstFromService(int reqType);

	/** Activity 通知页面更新（如平台登录状态改变） */
	public void updateUI() {
	}
}
