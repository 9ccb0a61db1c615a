/*
 * Builds the platform home screen with four home tabs (a summary page with a banner pager, news
 * and guide lists, a game-list web page, gift pages, and a recharge web page) and a gift sub-bar
 * that switches between three gift web views. onCreateView looks up and wires every view, then
 * calls initDatas. initDatas reads the stored area and the saved user id and name, shows the
 * cached home JSON at once or a loading view, and starts a fresh home-data request. Tab switches
 * hide the layout held in mLastHomeLayout before showing the next one. The gift and recharge tabs
 * need a login and reload their pages when mUid no longer equals oldUid.
 */
package com.talnora.enmulti.game.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnora.ads.call.EfunGoogleAnalytics;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.adapter.GameAdapter;
import com.talnora.enmulti.game.http.IPlatController;
import com.talnora.enmulti.game.http.request.Request;
import com.talnora.enmulti.game.http.request.bean.ReqAppInfoBean;
import com.talnora.enmulti.game.http.response.bean.BaseResponseBean;
import com.talnora.enmulti.game.http.response.bean.RespAppInfoBean;
import com.talnora.enmulti.game.http.response.bean.RespGameBean;
import com.talnora.enmulti.game.http.response.bean.RespNewsBean;
import com.talnora.enmulti.game.http.response.bean.RespRaidersBean;
import com.talnora.enmulti.game.interfaces.IPlatOnTouchListener;
import com.talnora.enmulti.game.interfaces.OnActionAfterLogin;
import com.talnora.enmulti.game.ui.activity.WebViewActivity;
import com.talnora.enmulti.game.ui.widget.CustomListView;
import com.talnora.enmulti.game.ui.widget.CustomLoadingView;
import com.talnora.enmulti.game.ui.widget.CustomSummaryItemView;
import com.talnora.enmulti.game.ui.widget.CustomViewPager;
import com.talnora.enmulti.game.ui.widget.base.BaseActionBarView;
import com.talnora.enmulti.game.ui.widget.base.BaseRechargeWebView;
import com.talnora.enmulti.game.ui.widget.base.BaseTitleView;
import com.talnora.enmulti.game.ui.widget.base.BaseWebView;
import com.talnora.enmulti.game.ui.widget.list.PullToRefreshListView;
import com.talnora.enmulti.game.utils.EfunPlayAreasChoiceUtils;
import com.talnora.enmulti.game.utils.GameToPlatformParamsSaveUtil;
import com.talnora.enmulti.game.utils.GetSystemConfigUtil;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

import java.util.ArrayList;

/**
 * The lint suppression lets the class keep a constructor that takes an argument. A fragment the
 * system recreates goes through the no-argument constructor, so viewObjectCallBack is then null
 * and initDatas skips the callback.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment{
	
	//标题栏有关
	private BaseActionBarView mHomeActionBar;//主界面分栏
	private BaseActionBarView mGiftsActionBar;//礼包分栏
	private LinearLayout mPlatformSummaryLayout;//主页viewpager和游戏、信息等模块父布局
	private LinearLayout mGifts;//存放礼包分栏界面的布局
	private LinearLayout mShopLayout;//存放储值界面（webview）的布局
	private LinearLayout mGameLayout;//存放游戏界面（webview）的布局
	/**
	 * Holds whichever home tab layout is visible now; controllLastLayout hides it before another
	 * tab is shown, so at most one of the four tab layouts stays visible.
	 */
	private LinearLayout mLastHomeLayout;//总三个父布局，为了初始化其他分栏可以关闭上一页而保持现在这个webview开启作为搜索配置用的临时父布局
	
	private CustomViewPager mViewPager;//自定义VPager
	private GameAdapter mGameAdapter;
	private PullToRefreshListView mPullListView;
	private CustomSummaryItemView mSummaryNewsItem;
	private CustomSummaryItemView mSummaryRaidersItem;
	/**
	 * Plays the same role as mLastHomeLayout, but for the three gift web views switched by the
	 * gift action bar.
	 */
	private BaseWebView mLastGiftsWeb;//记录上一次启动的礼包页
	private BaseWebView mFreeGifts;//免费礼包
	private BaseWebView mMedalGifts;//等级礼包
	private BaseWebView mMyGifts;//我的礼包
	private BaseRechargeWebView mShopWeb;//储值界面所要加载的webview
	private BaseWebView mGameWeb;//游戏界面所要加载的webview
	private CustomLoadingView mLoadingView;
	//请求相关
	private Request mRequest;
	private IPlatController controller;
	private String mUid = null;
	private String mUname = null;
	/**
	 * Set to mUid at the end of initDatas and whenever tab 2 or 3 notices a changed user; a
	 * mismatch with mUid makes those tabs reload their pages.
	 */
	private String oldUid = null;//判断进入分栏是否登录一致，用作更换分栏时的判断
	private int[] mNoHomeActionChangeStatus = new int[]{0,0,0,0};//不需要转圈的分栏，现在没有了
	/**
	 * Holds one entry per home action bar button (four) and is handed to the bar along with the
	 * self-click listener; the bar itself decides how the values are used.
	 */
	private int[] mHomeCurrentStatus = new int[]{0,1,1,1};
	private int[] mNoGiftsActionChangeStatus = new int[3];//不需要转圈的分栏，现在没有了
	/**
	 * Holds one entry per gift action bar button (three), passed with the gift self-click
	 * listener.
	 */
	private int[] mGiftsCurrentStatus = new int[]{0,1,1};
	private String localData;
	
	//权限
	private boolean isInitGifts = false;//判断当前是否登录用户已经初始化过礼包详情
	private boolean isInitShops = false;//判断当前是否登录用户已经初始化过储值详情
	
	
	/**
	 * Selects phone URLs and large banner pictures; otherwise tablet URLs and small pictures are
	 * used.
	 */
	private boolean isPhone = false;//用于判断是否是phone，默认为一般的平板
	
	/**
	 * Base URL for the game list and gift pages, set by initDatas from the stored area;
	 * initGameList and giftsPage prepend it, so they must run after initDatas.
	 */
	private String webViewUrl;
	
	private String playerArea;//玩家选择的语言地区
	
	private TelephonyManager tm;//用于获取手机网络运营商
	
	private View v;
	
	/**
	 * initDatas reads index 3 as the recharge button, so the home bar must expose at least four
	 * buttons; getViews hands the same array out.
	 */
	private View[] navView;//主界面的所有分栏按钮，用于外部切换
	
	public HomeFragment() {

	}
	
	/**
	 * The callback is stored and later receives the recharge web view in initDatas.
	 */
	public HomeFragment(webViewObjectCallBack callBack) {

		this.viewObjectCallBack = callBack;
	}
	private webViewObjectCallBack viewObjectCallBack;
	
	/**
	 * Receives the host activity and the web view inside mShopWeb, once per initDatas call.
	 */
	public interface webViewObjectCallBack{
		public void callBack(Activity activity, WebView webView);
	}
	

	/**
	 * Every view reference must be set before initDatas runs at the end, because initDatas reads
	 * v, navView and mShopWeb, and a cached reply fills mViewPager, the summary items and
	 * mGameAdapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//获取屏幕信息，从而判断是否是phone或者片
		if(EfunScreenUtil.getInStance(getActivity()).isPhone(mContext)){
			isPhone = true;
		}
		// rechargePage reads the network operator and the line number from this manager.
		tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		v = inflater.inflate(EfunResourceUtil.findLayoutIdByName(mContext, "efun_platform_en_multi_home"), container, false);
		v.setOnTouchListener(new IPlatOnTouchListener());
		
		mBaseTitleView = (BaseTitleView)v.findViewById(getResId("title"));
		mTitleLeftView = mBaseTitleView.getLeftView();
		mTitleRightView = mBaseTitleView.getRightView();
		if(mTitleLeftView != null){
			mTitleLeftView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mOnToggleListener.toggle();
				}
			});
		}
		if(mTitleRightView != null){
			mTitleRightView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					EfunGoogleAnalytics.trackEvent("Button", "Clicked", "回到遊戲");
					// Finishing the host activity leaves the platform screen and returns to the
					// game.
					getActivity().finish();
				}
			});
		}
		
		//references
		mSummaryNewsItem = (CustomSummaryItemView)v.findViewById(getResId("summary_news"));
		mSummaryRaidersItem = (CustomSummaryItemView)v.findViewById(getResId("summary_raiders"));
		mGameWeb = (BaseWebView)v.findViewById(getResId("webview_game"));
		mFreeGifts = (BaseWebView)v.findViewById(getResId("webview_gifts_free"));
		mMedalGifts = (BaseWebView)v.findViewById(getResId("webview_gifts_medal"));
		mMyGifts = (BaseWebView)v.findViewById(getResId("webview_gifts_mine"));
		mShopWeb = (BaseRechargeWebView)v.findViewById(getResId("webview_shop"));
		// The free gift page counts as the visible gift page at the start, so the first gift-bar
		// switch hides it.
		mLastGiftsWeb = mFreeGifts;//先将免费礼包加入记录
		mPlatformSummaryLayout = (LinearLayout)v.findViewById(getResId("action_platform_summary_layout"));
		mLastHomeLayout = mPlatformSummaryLayout;//先将首页加入记录
		mGameLayout = (LinearLayout)v.findViewById(getResId("action_game_layout"));
		mGifts = (LinearLayout)v.findViewById(getResId("action_gifts_layout"));
		mShopLayout = (LinearLayout)v.findViewById(getResId("action_shop_layout"));
		
		mHomeActionBar = (BaseActionBarView)v.findViewById(getResId("action_bar_home"));
		//初始化navView数组
		navView = mHomeActionBar.getButtons();
		mHomeActionBar.setOnActionBarItemClickListener(new BaseActionBarView.OnActionBarItemClickListener() {
			
			@Override
			public void onItemClick(int itemClick) {
				Log.i("efun", "mHomeActionBar--onItemClick:" + itemClick);
				initActionsHomeLayout(itemClick);
			}
		}, mNoHomeActionChangeStatus);
		
		mHomeActionBar.setOnActionBarItemSelftClickListener(new BaseActionBarView.OnActionBarItemSelftClickListener() {

			@Override
			public void onItemClickSelf(int itemClick) {
				Log.i("efun", "mHomeActionBar--onItemClickSelf:" + itemClick);
				// A repeat click on the game tab reloads only the game page, and one on the
				// recharge tab clears the recharge view's list and reloads the recharge page; any
				// other index goes through normal tab switching.
				if(itemClick == 1){
					//如果点击游戏bar，重新加载游戏分栏
					initGameList();
				}else if(itemClick == 3){
					//如果点击储值bar，重新加载储值
					mShopWeb.setlistRemoveAll();
					initShop();
				}else{
					initActionsHomeLayout(itemClick);
				}
			}
		}, mHomeCurrentStatus);
		
		mGiftsActionBar = (BaseActionBarView)v.findViewById(getResId("action_bar_gifts"));
		mGiftsActionBar.setOnActionBarItemClickListener(new BaseActionBarView.OnActionBarItemClickListener() {
			
			@Override
			public void onItemClick(int itemClick) {
				initActionsGiftsLayout(itemClick);
			}
		}, mNoGiftsActionChangeStatus);
		
		mGiftsActionBar.setOnActionBarItemSelftClickListener(new BaseActionBarView.OnActionBarItemSelftClickListener() {
			
			@Override
			public void onItemClickSelf(int itemClick) {
				initActionsGiftsLayout(itemClick);
			}
		}, mGiftsCurrentStatus);
		
		mViewPager = (CustomViewPager)v.findViewById(getResId("custom_pager"));
		int drawableDefault;
		if(EfunPlatformMainActivity.getTortStatue()){
			//如果是反解状态，则显示反解图片
			drawableDefault = EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_en_multi_vpager_default_untort");
		}else{
			//返回不需要反解图片
			drawableDefault = EfunResourceUtil.findDrawableIdByName(mContext, "efun_platform_en_multi_vpager_default");
		}
		
		// Three copies of the default picture fill the pager until refreshPagerImgs swaps in the
		// banners from the home data.
		mViewPager.setViewPager(new int[]{drawableDefault,drawableDefault,drawableDefault});
		
		mGameAdapter = new GameAdapter(getActivity());
		// Five empty beans give the list placeholder rows before real game data arrives.
		mGameAdapter.refresh(getList());
		CustomListView customListView = (CustomListView)v.findViewById(getResId("game_listview"));
		mPullListView = customListView.getListView();
		mPullListView.getRefreshableView().setAdapter(mGameAdapter);
		
		// Must stay last, since it relies on all the references assigned above.
		initDatas();
		return v;
	}
	
	/**
	 * 如果为首页（homeData）则要每次判断更换语言后，手机语言需要更改
	 */
	private void requestHomeData(boolean hasLoading){
		// The area is read fresh from the database rather than from the playerArea field, so each
		// request uses the latest area choice.
		String playerArea = EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
		String platform = EfunPlayAreasChoiceUtils.getPlatform(mContext, playerArea);
		
		String picSize = "small";//小图
		
		if(isPhone){
			picSize = "large";//如果是phone大图
		}
		
		ReqAppInfoBean bean = new ReqAppInfoBean(platform,picSize);
		bean.setPartner("");
		mRequest = new Request(mContext);
		mRequest.setRequestType(3);
		mRequest.setRequestBean(bean);
		
		// A new controller replaces the field on each request; requstFromService reads the reply
		// through this field, so it always refers to the latest request.
		controller = new IPlatController(mRequest, mObserver);
		if(hasLoading){
			controller.execute(mLoadingView);
		}else{
			controller.execute();
		}
		
	}
	
	private void controllLastLayout(){
		if(mLastHomeLayout != null){
			mLastHomeLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 不需要进度条的分栏(游戏、储值)，在点击时会重新打开
	 */
	private void initActionsHomeLayout(int itemClick){
		// Cases 0 and 1 always switch, while 2 and 3 first require a login; any other index
		// changes nothing.
		switch (itemClick) {
		case 0:
			controllLastLayout();
			EfunGoogleAnalytics.trackEvent("Button", "Clicked", "信息");
			mPlatformSummaryLayout.setVisibility(View.VISIBLE);
			mLastHomeLayout = mPlatformSummaryLayout;
			break;
		case 1:
			EfunGoogleAnalytics.trackEvent("Button", "Clicked", "遊戲");
			initGameList();
			controllLastLayout();
			mGameLayout.setVisibility(View.VISIBLE);
			mLastHomeLayout = mGameLayout;
			break;
		case 2:
			//先判断是否登录
			if(mOnToggleListener.hasLogin()){
				// If a login callback changed mUid (for example oldUid "100", mUid "200"), the id
				// and name are reread from the saved login, oldUid becomes the new id, and all
				// three gift pages reload.
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "禮包");
				//如果进来后登录的id和上次不同
				if(oldUid != null && !oldUid.equals(mUid)){
					//给mUid更新
					mUid = LoginInfoSaveUtil.getInstanse().getUid();
					mUname = LoginInfoSaveUtil.getInstanse().getUserName();
					oldUid = mUid;
					initGifts();
					controllLastLayout();
					mGifts.setVisibility(View.VISIBLE);
					mLastHomeLayout = mGifts;
				}else{
					// A null oldUid also lands here, so the first login in this fragment loads the
					// gifts through the isInitGifts check.
					controllLastLayout();
					mGifts.setVisibility(View.VISIBLE);
					mLastHomeLayout = mGifts;
					
					if(!isInitGifts){
						//如果还未初始化过
						mUid = LoginInfoSaveUtil.getInstanse().getUid();
						mUname = LoginInfoSaveUtil.getInstanse().getUserName();
						initGifts();
					}
				}
			}else{
				// Without a login, the callback re-enters this method with the same index, which
				// now finds a login and shows the layout, and then loads all gift pages again.
				mOnToggleListener.toggle(0, 3, new OnActionAfterLogin() {
					
					@Override
					public void onAction(String uid) {
						mUid = uid;
						mUname = LoginInfoSaveUtil.getInstanse().getUserName();
						EfunGoogleAnalytics.trackEvent("Button", "Clicked", "禮包");
						// itemClick is captured by the anonymous class, so the parameter must not
						// be reassigned in this method.
						initActionsHomeLayout(itemClick);
						initGifts();
					}
				});
			}
			break;
		case 3:
			//先判断是否登录
			if(mOnToggleListener.hasLogin()){
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "儲值");
				//如果进来后登录的id和上次不同
				if(oldUid != null && !oldUid.equals(mUid)){
					//给mUid更新
					mUid = LoginInfoSaveUtil.getInstanse().getUid();
					// Unlike the gift case, only the id is refreshed here; the recharge URL needs
					// no user name.
					oldUid = mUid;
					initShop();
					controllLastLayout();
					mShopLayout.setVisibility(View.VISIBLE);
					mLastHomeLayout = mShopLayout;
				}else{
					controllLastLayout();
					mShopLayout.setVisibility(View.VISIBLE);
					mLastHomeLayout = mShopLayout;
					// The recharge page loads once per user; repeat visits keep the loaded page
					// until initDatas resets isInitShops or a self-click reloads it.
					if(!isInitShops){
						//还没有初始化过，那就初始化
						mUid = LoginInfoSaveUtil.getInstanse().getUid();
						initShop();
					}
				}
			}else{
				// The recharge tab follows the same login-then-re-enter pattern as the gift tab.
				mOnToggleListener.toggle(0, 5, new OnActionAfterLogin() {
					
					@Override
					public void onAction(String uid) {
						mUid = uid;
						EfunGoogleAnalytics.trackEvent("Button", "Clicked", "儲值");
						initActionsHomeLayout(itemClick);
						initShop();
					}
				});
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides the previous gift page, reloads only the chosen page's URL, and shows it. An index
	 * outside 0 to 2 leaves the old page hidden, shows nothing, and keeps mLastGiftsWeb unchanged.
	 */
	private void initActionsGiftsLayout(int itemClick){
		//隐藏上一次显示的礼包页
		if(mLastGiftsWeb != null){
			mLastGiftsWeb.setVisibility(View.GONE);
		}
		//只加载当前选中的礼包页
		initGifts(itemClick);
		switch (itemClick) {
		case 0:
			mFreeGifts.setVisibility(View.VISIBLE);
			mLastGiftsWeb = mFreeGifts;
			break;
		case 1:
			mMedalGifts.setVisibility(View.VISIBLE);
			mLastGiftsWeb = mMedalGifts;
			break;
		case 2:
			mMyGifts.setVisibility(View.VISIBLE);
			mLastGiftsWeb = mMyGifts;
			break;
		default:
			break;
	}
	}
	
	/**
	 * Builds five placeholder beans with no data, used only to fill the list before the server
	 * reply.
	 */
	private ArrayList<RespGameBean> getList() {
		ArrayList<RespGameBean> list = new ArrayList<RespGameBean>();
		for (int i = 0; i < 5; i++) {
			RespGameBean bean = new RespGameBean();

			list.add(bean);
		}
		return list;
	}

	@Override
	public void updateUI() {
		// Only prints a message; it changes no views.
		System.out.println("由Activity传输过来的信息");
	}
	
	/**
	 * 服务器传送回来的数据处理分部
	 */
	@Override
	public void requstFromService(int reqType) {
		
		// A reqType of -1 parses the cached JSON in localData; any other value reads the
		// controller's reply.
		RespAppInfoBean bean;
		if(reqType == -1){
			//表示这个是从本地返回来的，已经将String改成Bean
			bean = new RespAppInfoBean();
			bean.parseJsonString2Bean(localData);
		}else{
			//否则的话就是从服务器返回来的
			bean = (RespAppInfoBean) controller.getResponse().getBaseResponseBean();
			// On a timeout or error code, a toast shows and the method returns before saving or
			// touching the views, so any cached content stays on screen.
			if(bean.getEfunCode().equals("TIMEOUNT")){
				toast("en_multi_toast_timeout");
				return;
			}
			if(bean.getEfunCode().equals("ERROR")){
				toast("en_multi_toast_error");
				return;
			}
			// A good reply is cached under the key that initDatas reads, so the next open can show
			// it without waiting.
			EfunDatabase.saveSimpleInfo(mContext, "platform.db", "DATA_HOME", bean.getResponseJson2String());
		}
		
		
		// Replaces the default banner pictures; each banner tap opens its URL in WebViewActivity.
		mViewPager.refreshPagerImgs(bean.getRespVPagerBeanslist());
		mViewPager.setOnVPagerItemClickListener(new CustomViewPager.OnVPagerItemClickListener() {
			
			@Override
			public void onItemClick(String url) {
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "banner");
				Intent it = new Intent(getActivity(), WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		// Paired with showdownTask and startTask in onHiddenChanged, which stop and restart the
		// pager task as the fragment is hidden or shown.
		mViewPager.startTask();
		
		mSummaryNewsItem.setCustomSummary(bean.getRespNewsBeanslist());
		
		mSummaryNewsItem.setOnSummaryItemClickListener(new CustomSummaryItemView.OnSummaryItemClickListener() {
			
			@Override
			public void onSummaryItemClick(BaseResponseBean bean) {
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "新聞");
				//点击信息栏，默认按平板显示，若为手机型号则显示手机信息栏
				String url=((RespNewsBean)bean).getIpadUrl();
				// The tablet URL is the default; phones switch to the phone URL.
				if(isPhone){
					url = ((RespNewsBean)bean).getIphoneUrl();
				}
				
				Intent it = new Intent(getActivity(), WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		
		mSummaryRaidersItem.setCustomSummary(bean.getRespRaidersBeanslist());
		mSummaryRaidersItem.setOnSummaryItemClickListener(new CustomSummaryItemView.OnSummaryItemClickListener() {
			
			@Override
			public void onSummaryItemClick(BaseResponseBean bean) {
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "攻略");
				//点击攻略栏，默认按平板显示，若为手机型号则显示手机攻略栏
				String url=((RespRaidersBean)bean).getIpadUrl();
				if(isPhone){
					url = ((RespRaidersBean)bean).getIphoneUrl();
				}
				
				Intent it = new Intent(getActivity(), WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		
		mGameAdapter.refresh(bean.getRespGameBeanslist());
		mPullListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is zero-based, so the event label gets position + 1; the first row
				// sends the suffix 1.
				EfunGoogleAnalytics.trackEvent("Button", "Clicked", "遊戲點擊數" + (position + 1));
				RespGameBean bean = (RespGameBean)parent.getItemAtPosition(position);
				String url=bean.getGameUrl();
				Intent it = new Intent(getActivity(), WebViewActivity.class);
				it.putExtra("url", url);
				startActivity(it);
			}
		});
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Stops the pager task while the fragment is hidden and restarts it when it is shown
		// again; the null checks cover calls made before onCreateView sets mViewPager.
		if (hidden) {
			//VPager~~~~
			if(mViewPager!=null){
				mViewPager.showdownTask();
			}
		} else {
			//VPager~~~~
			if(mViewPager!=null){
				mViewPager.startTask();
			}
		}
	}
	
	/**
	 * 使用webview加载全部礼包页
	 */
	private void initGifts(){
		// Loads nothing unless both id and name are non-empty; isInitGifts then stays false, so
		// the next visit to tab 2 tries again.
		if(!TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mUname)){
			//免费礼包
			String url = giftsPage(mUname, mUid);
			url += "&giftIndex=0";
			EfunLogUtil.logI("efun", "url=giftIndex=0");
			mFreeGifts.loadUrl(url);
				
			//等级礼包
			url = giftsPage(mUname, mUid);
			url += "&giftIndex=1";
			EfunLogUtil.logI("efun", "url=giftIndex=1");
			mMedalGifts.loadUrl(url);
			
			//我的礼包
			url = giftsPage(mUname, mUid);
			url += "&giftIndex=2";
			EfunLogUtil.logI("efun", "url=giftIndex=2");
			mMyGifts.loadUrl(url);
			
			// Each page gets its own freshly built URL, differing only in giftIndex 0, 1 or 2.
			isInitGifts = true;
		}
	}
	
	/**
	 * Loads only one gift page, yet still sets isInitGifts. An index outside 0 to 2 builds a URL
	 * but loads no view.
	 */
	private void initGifts(int index){
		if(!TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mUname)){
			
			String url = giftsPage(mUname, mUid);
			url += ("&giftIndex="+index);
			EfunLogUtil.logI("efun", "url=giftIndex="+index);
			// Index 0 maps to the free gifts view, 1 to the medal view and 2 to my gifts, matching
			// the giftIndex query value.
			if(index == 0){
				mFreeGifts.loadUrl(url);
			}else if(index == 1){
				mMedalGifts.loadUrl(url);
			}else if(index == 2){
				mMyGifts.loadUrl(url);
			}
			
			isInitGifts = true;
		}
	}
	
	private void initShop(){
		// Needs only a non-empty user id; on success isInitShops marks the recharge page as loaded
		// for this user.
		if(!TextUtils.isEmpty(mUid)){
			String url = rechargePage(mUid);
			mShopWeb.loadUrl(url);
			isInitShops = true;
		}
	}
	
	private void initGameList(){
		// Does not require a login; an empty mUid gives an empty userId, while uid 42 gives
		// "?fromType=app&userId=42&version=android".
		String gameUrl = "";
		if(isPhone){
			gameUrl = webViewUrl + getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_url_phone_gamelist"))
					+ "?"
					+ "fromType" + "=app&"
					+ "userId" + "=" + (TextUtils.isEmpty(mUid) ? "" : mUid) + "&"
					+ "version" + "=android";
		}else{
			gameUrl = webViewUrl + getString(EfunResourceUtil.findStringIdByName(mContext, "efun_platform_en_multi_url_ipad_gamelist"))
					+ "?"
					+ "fromType" + "=app&"
					+ "userId" + "=" + (TextUtils.isEmpty(mUid) ? "" : mUid) + "&"
					+ "version" + "=android";
		}
		mGameWeb.loadUrl(gameUrl);
	}
	
	private String giftsPage(String uname,String uid){
		String url = "";
		// The path is a string resource chosen by device type and appended to the area base URL.
		if(isPhone){
			//如果是手机型号
			url = webViewUrl + EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_gifts_phone");
		}else{
			//默认赋予平板型号
			url = webViewUrl + EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_gifts_ipad");
		}
		// Only the user name is URI-encoded; uid, sign and timestamp come from saved game
		// parameters and go in as they are.
		url += ("?"
				+ "fromType" + "=app&"
				+ "uid" + "=" + uid + "&"
				+ "userName" + "=" + Uri.encode(uname) + "&"
				+ "sign" + "=" + GameToPlatformParamsSaveUtil.getInstanse().getSign() + "&"
				+ "timestamp" + "=" + GameToPlatformParamsSaveUtil.getInstanse().getTimestamp() + "&"
				+ "version" + "=android&"
				+ "language" + "=" + GetSystemConfigUtil.getPhoneLanguage(mContext));
		return url;
	}
	
	private String rechargePage(String uid){
		// The recharge base URL depends on the stored area, not on webViewUrl.
		String playerArea = EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
		String baseUrl = EfunPlayAreasChoiceUtils.getRechargeUrl(mContext, playerArea);
		String payFrom;
		try {
			// payFrom falls back to "efun" both when the resource is empty and when the lookup
			// throws.
			payFrom = EfunResourceUtil.findStringByName(mContext, "efunChannelPayForm");
			if(TextUtils.isEmpty(payFrom)){
				payFrom = "efun";
			}
		} catch (Exception e) {
			payFrom = "efun";
		}
		String payType = EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_recharge_params_paytype");
		// The time is read once, so the hashed string and the time query value always carry the
		// same number.
		long time = System.currentTimeMillis();
		String key = EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_recharge_params_passwordkey");
		//md5Str由gameCode, serverCode, efunLevel, creditId, userId, payFrom, time, key拼接生成
		String md5Str = EfunStringUtil.toMd5(GameToPlatformParamsSaveUtil.getInstanse().getGameCode()
				+GameToPlatformParamsSaveUtil.getInstanse().getServerCode()
				+GameToPlatformParamsSaveUtil.getInstanse().getEfunLevel()
				+GameToPlatformParamsSaveUtil.getInstanse().getCreditId()
				+uid + payFrom + time + key,true);
		
		// The query repeats gameCode, serverCode, efunLevel, creditId, userId, payFrom and time
		// exactly as they were hashed; the key goes only into md5Str, while roleId and remark are
		// sent but not hashed.
		String url = baseUrl + "payForward_toPayByPlatform.shtml";
		url += (
				"?gameCode=" + GameToPlatformParamsSaveUtil.getInstanse().getGameCode() + "&"
				+ "serverCode=" + GameToPlatformParamsSaveUtil.getInstanse().getServerCode() + "&"
				+ "efunLevel=" + GameToPlatformParamsSaveUtil.getInstanse().getEfunLevel() + "&"
				+ "roleId=" + GameToPlatformParamsSaveUtil.getInstanse().getRoleId() + "&"
				+ "creditId=" + GameToPlatformParamsSaveUtil.getInstanse().getCreditId()+ "&"
				+ "userId=" + uid + "&"
				+ "payFrom=" + payFrom + "&"
				+ "payType=" + payType + "&"
				+ "time=" + time + "&"
				+ "md5Str=" + md5Str + "&"
				+ "remark=" + GameToPlatformParamsSaveUtil.getInstanse().getRemark() + "&"
				+ "language=" + GetSystemConfigUtil.getPhoneLanguage(mContext) + "&"
				+ "simOperator=" + tm.getNetworkOperator() + "&"
				+ "phoneNumber=" + tm.getLine1Number() + "&"
				+ "phoneModel=" + Build.MODEL);
		
		// Only the base URL is logged, not the full query.
		EfunLogUtil.logI("efun", "儲值url:" + baseUrl);
		Log.d("efun", "rechin:" + baseUrl);
		return url;
	}

	@Override
	public void initDatas() {
		// Hands the recharge web view to the callback before any URL is loaded into it.
		if (viewObjectCallBack != null) {
			viewObjectCallBack.callBack(getActivity(), mShopWeb.getWebView());
		}
		// Area and base URL are reread on every call, so a changed area takes effect on the next
		// initDatas.
		playerArea = EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
		webViewUrl = EfunPlayAreasChoiceUtils.getWebViewUrl(mContext, playerArea);
		isInitGifts = false;//更换用户，设置为没有初始化过礼包
		isInitShops = false;//也同样给储值也设置为未初始化过
		//获取用户id和用户名
		mUid = LoginInfoSaveUtil.getInstanse().getUid();
		mUname = LoginInfoSaveUtil.getInstanse().getUserName();

		localData = EfunDatabase.getSimpleString(mContext, "platform.db", "DATA_HOME");
		// With no cache, the loading view shows while the request runs. With a cache, the cached
		// JSON is drawn first and a silent request follows, whose reply replaces it and refreshes
		// the cache.
		if(TextUtils.isEmpty(localData)){
			//本地若无数据，则进度条提示并联网请求数据
			mLoadingView = (CustomLoadingView)v.findViewById(getResId("loadingView"));
			requestHomeData(true);
		}else{
			//直接使用本地数据，同时联网获取新数据
			requstFromService(-1);
			requestHomeData(false);
		}
		
		EfunLogUtil.logI("efun", "platformStatue:" + EfunPlatformMainActivity.getPlatformStatue());
		
		// When the platform status is set, the recharge button is shown and may be opened
		// automatically. Otherwise the button is hidden, but the recharge page still loads when a
		// user id exists.
		if(EfunPlatformMainActivity.getPlatformStatue()){
			navView[3].setVisibility(View.VISIBLE);//显示储值
			// The same user, or no earlier user, counts as unchanged. A changed user only reloads
			// the recharge page, without switching tabs.
			if(oldUid == null || oldUid.equals(mUid)){
				// Coming from the platform leaves the current tab as it is. Otherwise a simulated
				// tap on the recharge button opens that tab and a toast explains it.
				if(EfunPlatformMainActivity.getIsFromPlatform()){
				}else{
					navView[3].performClick();
					toast("en_multi_toast_recharge_button_load_view");
				}
			}else if(!oldUid.equals(mUid)){
				initShop();
			}
		}else{
			navView[3].setVisibility(View.INVISIBLE);//隐藏储值
			// The page loads even though its button is hidden, so the web view handed to the
			// callback already holds the recharge URL.
			initShop();
		}
		
		// Recorded last, so the user checks above compared against the previous call's user.
		oldUid = mUid;
		
	}

	/**
	 * Returns the navigation button array itself; it is null until onCreateView has run.
	 */
	public View[] getViews() {
		return navView;
	}
}
