/*
 * Base for screens hosted by PageContainer. onCreateView wires the context and manager, then runs
 * the subclass hooks in a fixed order, and the helpers push or pop screens through the host.
 */
package com.talnora.os.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;

/**
 * PageContainer 中各界面的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context mContext;
	protected View mView;
	protected SdkManager mManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// The host activity must be a PageContainer, or this cast throws ClassCastException.
		mManager = ((PageContainer) getActivity()).getSdkManager();
		// mContext and mManager are set before getContentView, so subclasses may use them there;
		// initViews runs only after mView exists.
		mView = getContentView();
		initViews();
		initDatas();
		initListeners();
		return mView;
	}

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();

	@Override
	public void onClick(View v) {
	}

	/** 退出本界面，回到上一层 */
	protected void finishFragment() {
		((PageContainer) getActivity()).getCurrentStackFragment().goBack();
	}

	protected void startFragment(Fragment fragment, String tag) {
		((PageContainer) getActivity()).addFragment(fragment, tag);
	}
}
