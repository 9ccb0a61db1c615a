/*
 * Hosts a stack of screens in a ChildContent container. The logo screen is added once under tag
 * LOGO, and goBack pops the latest back-stack entry.
 */
package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.os.ui.fragment.logo.GoogleLogoFragment;
import com.talnora.os.ui.view.ChildContent;

/**
 * 界面栈：第一层为 GoogleLogoFragment（"LOGO"），其余界面压入返回栈
 */
public class StackFragment extends Fragment {

	private ChildContent childContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		childContent = new ChildContent(getActivity(), 789457);
		return childContent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The tag check stops a second logo from being added when a recreated activity restores
		// its fragments.
		if (getChildFragmentManager().findFragmentByTag("LOGO") == null) {
			getChildFragmentManager().beginTransaction()
					.add(childContent.getLayoutId(), new GoogleLogoFragment(), "LOGO").commit();
		}
	}

	/**
	 * support-v4 r7 没有子 FragmentManager：子界面由 Activity 的 FragmentManager 放进本界面的容器
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

	public ChildContent getChildFragment() {
		return childContent;
	}

	/** 返回上一层 */
	public void goBack() {
		// The logo was added without a back-stack entry, so popping never removes it.
		getChildFragmentManager().popBackStack();
	}
}
