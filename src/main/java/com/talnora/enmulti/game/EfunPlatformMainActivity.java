/*
 * Hosts the platform pages as fragments under a list menu: the first start or a menu tap calls
 * showScreen, which creates a page on its first visit and otherwise unhides it and reloads its
 * data. A page that needs login calls toggle with a pending action; the activity opens the menu
 * and keeps the action until a broadcast on efun.game.platform.toggle reports a login. The
 * receiver then refreshes every created page, returns to the asking page and runs the action with
 * the saved uid. Launch extras are copied into static flags read through the static getters.
 */
package com.talnora.enmulti.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.interfaces.OnActionAfterLogin;
import com.talnora.enmulti.game.ui.fragment.BaseFragment;
import com.talnora.enmulti.game.ui.fragment.CustomServiceFragment;
import com.talnora.enmulti.game.ui.fragment.HomeFragment;
import com.talnora.enmulti.game.ui.fragment.LoginFragment;
import com.talnora.enmulti.game.utils.GameToPlatformParamsSaveUtil;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

/**
 * 平台界面：菜单切换各平台页面，首页为第一页
 */
public class EfunPlatformMainActivity extends FragmentActivity implements BaseFragment.OnToggleListener {

	/** 菜单中的页面，与字符串数组 efun_platform_en_multi_menu 一一对应 */
	private static final Class<?>[] SCREENS = { HomeFragment.class, LoginFragment.class, CustomServiceFragment.class };

	/**
	 * Static, so every caller of the getters sees the values from the latest onCreate, even after
	 * this activity is gone.
	 */
	private static boolean isTort;
	private static boolean platformStatue;
	private static boolean isFromPlatform;

	/**
	 * Filled lazily by showScreen; slot i holds the page for SCREENS[i] and menu position i, null
	 * until first shown.
	 */
	private final BaseFragment[] mScreens = new BaseFragment[SCREENS.length];
	/**
	 * -1 means no page shown yet, so the first showScreen has nothing to hide.
	 */
	private int mCurrent = -1;
	private ListView mMenu;
	private OnActionAfterLogin mAfterLogin;
	/**
	 * Page on screen when toggle asked for login; the login receiver returns to it.
	 */
	private int mAskingScreen;

	/** 平台登录成功：回到要求登录的页面并执行等待的动作 */
	private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (BaseFragment screen : mScreens) {
				if (screen != null) {
					screen.updateUI();
				}
			}
			if (mAfterLogin != null) {
				OnActionAfterLogin action = mAfterLogin;
				// Cleared before the action runs, so a later login broadcast cannot run it a
				// second time.
				mAfterLogin = null;
				// Example: a login asked for on page 2 leaves mAskingScreen at 2; after the
				// broadcast page 2 is shown again, then the action gets the uid.
				showScreen(mAskingScreen);
				action.onAction(LoginInfoSaveUtil.getInstanse().getUid());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTort = getIntent().getBooleanExtra("isTort", false);
		platformStatue = getIntent().getBooleanExtra("platformStatue", false);
		// Reset on each creation; showScreen sets it once a switch hides another page.
		isFromPlatform = false;
		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_platform_en_multi_main"));
		mMenu = (ListView) findViewById(EfunResourceUtil.findViewIdByName(this, "platform_menu"));
		mMenu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(EfunResourceUtil.findArrayIdByName(this, "efun_platform_en_multi_menu"))));
		mMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showScreen(position);
			}
		});
		// Registered before any page is shown and unregistered in onDestroy, matching this
		// activity's lifetime.
		registerReceiver(mLoginReceiver, new IntentFilter("efun.game.platform.toggle"));
		if (savedInstanceState != null) {
			// 重建时移除恢复的页面（它们不带游戏的回调，隐藏状态也不恢复），再重新打开首页
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			for (Class<?> screen : SCREENS) {
				// Looked up by class name, the same tag showScreen gives each page when adding it.
				Fragment restored = getSupportFragmentManager().findFragmentByTag(screen.getName());
				if (restored != null) {
					t.remove(restored);
				}
			}
			t.commit();
		}
		showScreen(0);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mLoginReceiver);
		super.onDestroy();
	}

	/** 显示菜单第 index 页；已建过的页面再显示时重新读取数据 */
	private void showScreen(int index) {
		// Picking a page always closes the menu.
		mMenu.setVisibility(View.GONE);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		// Showing the current page again skips the hide, so only a real switch sets
		// isFromPlatform.
		if (mCurrent >= 0 && mCurrent != index) {
			t.hide(mScreens[mCurrent]);
			isFromPlatform = true;
		}
		if (mScreens[index] == null) {
			// The home page is built directly with the game's view callback; the others through
			// Fragment.instantiate by class name.
			mScreens[index] = index == 0 ? new HomeFragment(GameToPlatformParamsSaveUtil.getInstanse().getViewObjectCallBack())
					: (BaseFragment) Fragment.instantiate(this, SCREENS[index].getName());
			t.add(EfunResourceUtil.findViewIdByName(this, "platform_content"), mScreens[index], SCREENS[index].getName());
		} else {
			t.show(mScreens[index]);
			// A revisited page reloads its data instead of keeping what it showed when hidden.
			mScreens[index].initDatas();
		}
		mCurrent = index;
		t.commit();
	}

	@Override
	public void toggle() {
		mMenu.setVisibility(mMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void toggle(int page, int from, OnActionAfterLogin action) {
		mAfterLogin = action;
		// Saved so the login receiver can come back to the page that asked.
		mAskingScreen = mCurrent;
		mMenu.setVisibility(View.VISIBLE);
		// Only scrolls the menu to the login entry; no page switches until the user picks one.
		mMenu.setSelection(page);
		Toast.makeText(this, EfunResourceUtil.findStringByName(this, "en_multi_toast_login_first"), Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean hasLogin() {
		// Logged in means LoginInfoSaveUtil holds a non-empty uid.
		return !TextUtils.isEmpty(LoginInfoSaveUtil.getInstanse().getUid());
	}

	public static boolean getTortStatue() {
		return isTort;
	}

	public static boolean getPlatformStatue() {
		return platformStatue;
	}

	/** 是否由平台内其他页面切回 */
	public static boolean getIsFromPlatform() {
		return isFromPlatform;
	}
}
