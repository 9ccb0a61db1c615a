/*
 * Shows an in-game floating button over the host Activity and keeps the player's session data in
 * step with it. A game calls efunCreateFloatView with login parameters, then the pause/stop,
 * resume and destroy methods from its own lifecycle. Those calls feed a play-time counter kept in
 * the platform.db simple store as TOTAL_TIME and FIRST_TIME. Create copies the parameters into the
 * LoginInfoSaveUtil and GameToPlatformParamsSaveUtil singletons, asks a recharge task for a status
 * flag, then asks a float task whether to show the button. Its personal-center item opens
 * EfunPlatformMainActivity, first asking for a region when none is stored.
 */
package com.talnora.enmulti.game.entrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.call.EfunGoogleAnalytics;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.enmulti.floate.window.FloatingWindowManager;
import com.talnora.enmulti.floate.window.bean.FunctionBean;
import com.talnora.enmulti.floate.window.listener.EfunPopItemClickListener;
import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.bean.EfunPlatformParamsBean;
import com.talnora.enmulti.game.http.task.IPlatFloatTask;
import com.talnora.enmulti.game.http.task.IPlatReChargeTask;
import com.talnora.enmulti.game.ui.fragment.HomeFragment;
import com.talnora.enmulti.game.utils.AppInfoUtil;
import com.talnora.enmulti.game.utils.EfunPlayAreasChoiceUtils;
import com.talnora.enmulti.game.utils.GameToPlatformParamsSaveUtil;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;

/**
 * 平台浮窗操作类
 */
public class EfunPlatformFloatViewManager {
	/**
	 * Region code read from the simple store at create time; it only picks the base URL for the
	 * float and recharge requests.
	 */
	private String playerArea;
	/**
	 * Single shared manager; every field below lives as long as the process, so values from one
	 * create call carry into the next.
	 */
	private static EfunPlatformFloatViewManager instance=null;
	/**
	 * Result of the recharge status check, handed to EfunPlatformMainActivity as the
	 * "platformStatue" extra; false until a logged-in create gets an onOpen.
	 */
	private boolean platformStatue=false;
	/**
	 * Region code picked in the region dialog. It is a field so the nested confirm listener can
	 * read it, and it keeps its previous value when a label matches no known country.
	 */
	private String areaValue=null;
	/**
	 * Play time from the previous session in whole minutes, set by efunStartStatictics and
	 * embedded in the online string sent to the float task.
	 */
	private long oldGameOnlineTime;
	/**
	 * Region-specific button URL joined with the floating-button path; both server tasks use it.
	 */
	private String floatButtonAndRechargeUrl;
	/**
	 * Filled from resources only while empty, so a value given through setGameCode before create
	 * wins and then stays for later creates.
	 */
	private String gameCode;
	/**
	 * Saved on create and reused by resume and the click and dialog handlers; openFloatButton
	 * casts it to Activity, so create must receive an Activity.
	 */
	private Context mContext;
	protected String versionCode;
	protected String payFrom;
	
	/**
	 * Private so instances come only from getInstance.
	 */
	private EfunPlatformFloatViewManager(){}
	
	/**
	 * Builds the instance on first call and returns the same one afterwards.
	 */
	public static EfunPlatformFloatViewManager getInstance(){
		if(instance!=null){
			return instance;
		}else {
			instance=new EfunPlatformFloatViewManager();
		}
		return instance;
	}

	/**
	 * 悬浮窗初始化创建
	 */
	public void efunCreateFloatView(Context context,EfunPlatformParamsBean params){
		Log.d("efun", "=====floatViewCreate()=====");		
		Log.d("efun", "currentVersion: V "+"2.5.2");		//记录版本号
		//打印启动参数的日志
		Log.i("efun", "params:"+"ui:"+params.getUid()+"/"+
				"un:"+params.getUname()+"/"+
				"sc:"+params.getServerCode()+"/"+
				"ri:"+params.getRoleId()+"/"+
				"qq:"+params.isTort()+"/"+
				"rn:"+params.getEfunRole()+"/"+
				"rl:"+params.getEfunLevel()+"/"+
				"sign:"+"***"+"/"+
				"timeStamp:"+params.getTimestamp()+"/"+
				"rm:"+params.getRemark()+"/"+
				"ci:"+params.getCreditId()+"/"+
				"txz:"+params.isOrderNumber());
		
		//判断传值的是够合格
		params.checkParams();
		
		// Kept before any lookup below, since the resource and database reads all go through
		// mContext.
		mContext = context;
		
		//解析gameCode
		if(TextUtils.isEmpty(gameCode)){
			// Resource fallback used when setGameCode was not called first.
			gameCode = EfunResConfiguration.getGameCode(mContext);
		}
		//更新小数据中uid 是否已经存在
		try {
			// Compares the new login with the one already held in memory. An exception anywhere
			// here, such as a stored server code or role id that was never set, ends in the catch,
			// which treats the call like a new user.
			if(!TextUtils.isEmpty(LoginInfoSaveUtil.getInstanse().getUid())){
				// Same uid, server and role means the button and session are already running: only
				// the parameters are refreshed and the method returns at the end of this block.
				// The window, analytics session and play-time counter are left untouched.
				if(LoginInfoSaveUtil.getInstanse().getUid().equals(params.getUid()) &&
						GameToPlatformParamsSaveUtil.getInstanse().getServerCode().equals(params.getServerCode()) && 
								GameToPlatformParamsSaveUtil.getInstanse().getRoleId().equals(params.getRoleId())){
					LoginInfoSaveUtil.getInstanse().setUid(params.getUid());
					// Keeps the stored name when the new one is empty or the literal text "null".
					if(!EfunStringUtil.isEmpty(params.getUname()) && !params.getUname().equals("null"))
						LoginInfoSaveUtil.getInstanse().setUserName(params.getUname());

					GameToPlatformParamsSaveUtil.getInstanse().setGameCode(gameCode);
					GameToPlatformParamsSaveUtil.getInstanse().setServerCode(params.getServerCode());
					GameToPlatformParamsSaveUtil.getInstanse().setRoleId(params.getRoleId());
					GameToPlatformParamsSaveUtil.getInstanse().setEfunRole(params.getEfunRole());
					GameToPlatformParamsSaveUtil.getInstanse().setEfunLevel(params.getEfunLevel());
					GameToPlatformParamsSaveUtil.getInstanse().setSign(params.getSign());
					GameToPlatformParamsSaveUtil.getInstanse().setTimestamp(params.getTimestamp());
					GameToPlatformParamsSaveUtil.getInstanse().setRemark(params.getRemark());
					GameToPlatformParamsSaveUtil.getInstanse().setCreditId(params.getCreditId());
					GameToPlatformParamsSaveUtil.getInstanse().setOrderNumber(params.isOrderNumber());
					
					return ;
				}else {
					// Different player or role: record the new identity and fall through to
					// rebuild everything.
					LoginInfoSaveUtil.getInstanse().setUid(params.getUid());
					LoginInfoSaveUtil.getInstanse().setUserName(params.getUname());
				}
			}else {
				LoginInfoSaveUtil.getInstanse().setUid(params.getUid());
				LoginInfoSaveUtil.getInstanse().setUserName(params.getUname());
			}
			
		} catch (Exception e) {
			LoginInfoSaveUtil.getInstanse().setUid(params.getUid());
			LoginInfoSaveUtil.getInstanse().setUserName(params.getUname());
		}
		//关闭已有的悬浮窗
		FloatingWindowManager.getInstance().windowManagerFinish();
		
		/* ------------------------------------------------------------------------------------------- */
		//Google 统计的开始
		String efunGoogleAnalyticsTrackingId = EfunResourceUtil.findStringByName(mContext, "efunGoogleAnalyticsTrackingId");
		// The button's own lifecycle starts here: close any old window, start a new analytics
		// session, then reset the play-time counter.
		EfunLogUtil.logI("efun", "efunGoogleAnalyticsTrackingId"+efunGoogleAnalyticsTrackingId);
		EfunGoogleAnalytics.startNewSession(mContext, efunGoogleAnalyticsTrackingId);
		/* ------------------------------------------------------------------------------------------- */
		/* 2.游戏GET玩家国家信息，并拼接获取浮窗开关的url */
		playerArea = EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
		// The region chosen through setPlayerArea has to be stored before this line to affect
		// which server is asked.
		floatButtonAndRechargeUrl = EfunPlayAreasChoiceUtils.getButtonUrl(mContext, playerArea) + EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_url_floatingButton");
		
		// 请求刷新onLineTime
		efunStartStatictics(mContext);

		// The previous uid comes from the persistent store, not memory, so it survives restarts.
		// When nothing is stored yet, the new uid stands in so both ends of the online string
		// match.
		String oldUid = EfunDatabase.getSimpleString(mContext, "platform.db", "UID");
		if (TextUtils.isEmpty(oldUid)) {
			oldUid = params.getUid();
		}
		EfunLogUtil.logI("efun", "oldUid:" + oldUid);
		// These persisted copies are what efunResumeFloatView restores from when the in-memory uid
		// drifts from the stored one.
		EfunDatabase.saveSimpleInfo(mContext, "platform.db", "UID", params.getUid());
		EfunDatabase.saveSimpleInfo(mContext, "platform.db", "UNAME", params.getUname());
		EfunDatabase.saveSimpleInfo(mContext, "platform.db", "GAMECODE", gameCode);
		EfunDatabase.saveSimpleInfo(mContext, "platform.db", "SIGN", params.getSign());
		EfunDatabase.saveSimpleInfo(mContext, "platform.db", "TIMESTAMP", params.getTimestamp());
		// Format is oldUid_minutes_0-newUid; for example, stored uid "a", 2 minutes of earlier
		// play and new uid "b" give "a_2_0-b". It is captured by the task listeners below, so it
		// is fixed here.
		String plateFormOnline = oldUid + "_" + this.oldGameOnlineTime + "_" + "0" + "-" + params.getUid();
		EfunLogUtil.logI("efun", "plateFormOnline:" + plateFormOnline);
		Log.i("efun", ".......开始记录时间：" + System.currentTimeMillis());

		GameToPlatformParamsSaveUtil.getInstanse().setGameCode(gameCode);
		GameToPlatformParamsSaveUtil.getInstanse().setServerCode(params.getServerCode());
		GameToPlatformParamsSaveUtil.getInstanse().setRoleId(params.getRoleId());
		GameToPlatformParamsSaveUtil.getInstanse().setEfunRole(params.getEfunRole());
		GameToPlatformParamsSaveUtil.getInstanse().setEfunLevel(params.getEfunLevel());
		GameToPlatformParamsSaveUtil.getInstanse().setSign(params.getSign());
		GameToPlatformParamsSaveUtil.getInstanse().setTimestamp(params.getTimestamp());
		GameToPlatformParamsSaveUtil.getInstanse().setRemark(params.getRemark());
		GameToPlatformParamsSaveUtil.getInstanse().setCreditId(params.getCreditId());
		GameToPlatformParamsSaveUtil.getInstanse().setOrderNumber(params.isOrderNumber());

		/* ------------------------------------------------------------------------------------------- */
		/* 3.获取params_flag与游戏版本号 */
		String flag = EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_params_flag");
		// Version name of the host app package, sent to both tasks.
		versionCode = AppInfoUtil.getAppVersionNameByPackageName(mContext, mContext.getApplicationContext().getPackageName());
		
		/* ------------------------------------------------------------------------------------------- */
		/* 4.获取payFrom的值 */
		
		try {
			// Falls back to "efun" when the resource is empty or its lookup throws.
			payFrom = EfunResourceUtil.findStringByName(mContext, "efunChannelPayForm");
			
			if(TextUtils.isEmpty(payFrom)){
				payFrom =  "efun";
			}
			
		} catch (Exception e) {
			payFrom =  "efun";
		}
		
		
		/* ------------------------------------------------------------------------------------------- */
		/* 5.判断浮窗是否为开启状态 */
		if(!TextUtils.isEmpty(params.getUid())){
			// 若UID不为空，证明玩家已经登录
			new IPlatReChargeTask(floatButtonAndRechargeUrl, gameCode, flag, versionCode, params.getUid(),payFrom,params.getEfunLevel(),new IPlatReChargeTask.OnReChargeListener() {

				@Override
				public void onOpen() {
					platformStatue = true;
					openFloatButton(gameCode,plateFormOnline,params.getUid(),params.getUname(),params.getEfunLevel(),params.isTort());
				}

				@Override
				public void onClose() {
					platformStatue = false;
					openFloatButton(gameCode,plateFormOnline,params.getUid(),params.getUname(),params.getEfunLevel(),params.isTort());
				}
			}).execute();
			
		}else{
			platformStatue = false;
			openFloatButton(gameCode,plateFormOnline,params.getUid(),params.getUname(),params.getEfunLevel(),params.isTort());
		}

	}
	/**
	 * 开启浮窗
	 */
	private void openFloatButton(String gameCode,String plateFormOnline,final String uid,
			final String uname,final String efunLevel,final boolean isTort){
		// Logs the flag that the recharge check or the empty-uid branch just set before this call.
		EfunLogUtil.logI("efun", "platformStatue:" + platformStatue);
		// The window is built only when this task reports onOpen; no other outcome is handled
		// here, so nothing is shown then.
		new IPlatFloatTask(floatButtonAndRechargeUrl,gameCode,plateFormOnline, payFrom, versionCode, efunLevel, new IPlatFloatTask.OnFloatViewListener() {
			
			@Override
			public void onOpen() {
				// Reuses the context passed to create as the window's Activity; a plain Context
				// there would fail the cast.
				FloatingWindowManager.getInstance().initFloatingView((Activity) mContext, 
						0, 280,
						new EfunPopItemClickListener() {

							@Override
							public void itemClicked(FunctionBean selectedItem) {
								// Reads the region again on each click, so a region saved by the
								// dialog or setPlayerArea applies to later clicks without
								// recreating the button.
								String playerArea = EfunDatabase.getSimpleString(mContext, "DATA_PLAYER_AREA", "AREA");
								EfunLogUtil.logI("efun", playerArea);
								
								/* ------------------------------------------------------------------------------------------- */
								//Google 统计浮窗按钮的点击
								EfunGoogleAnalytics.trackEvent("Button", "Clicked", "Efun按鈕");
								/* ------------------------------------------------------------------------------------------- */
								
								
								EfunLogUtil.logI("efun", playerArea);
								// Only the item ids "1001" and "1002" are handled; any other item
								// just logs and records the analytics event.
								if (selectedItem.getIconID().equals("1001")) {
										// item1 个人中心
									if (TextUtils.isEmpty(playerArea)) {
										// No region stored yet, so the player must pick one before
										// the personal center can get its base URL.
										dialog(uid,uname,isTort);
									} else {
										// 已有地区时直接进入个人中心
										String[] strs = EfunPlayAreasChoiceUtils.getBaseOrLoginUrl(mContext, playerArea);
										// The first entry of the region's URL pair becomes the
										// base URL the main activity works with.
										LoginInfoSaveUtil.getInstanse().setBaseUrl(strs[0]);
										Intent it = new Intent(mContext, EfunPlatformMainActivity.class);
										Bundle b=new Bundle();
								 		b.putBoolean("isTort", isTort);
								 		b.putBoolean("platformStatue", platformStatue);
								 		it.putExtras(b);
										mContext.startActivity(it);
									}
								} else if (selectedItem.getIconID().equals("1002")) {
										// item3 关闭
										FloatingWindowManager.getInstance().windowManagerFinish();
									}
								
								}
							});
				}
			}).execute();
	}
	
	
	/**
	 * 创建对话框,供首次选择地区保存数据
	 */
	private void dialog(final String uid,final String uname,final boolean isTort) {
		// Two steps: a list that cannot be dismissed without choosing, then a confirmation. The
		// region is saved only on confirm, so cancelling leaves it empty and the next click shows
		// the list again.
		new AlertDialog.Builder(mContext)
				.setCancelable(false)
				.setTitle(EfunResourceUtil.findStringByName(mContext, "efun_platform_en_multi_choice_area_alert_title"))
				.setItems(EfunResourceUtil.findArrayIdByName(mContext, "efun_platform_en_multi_choice_area_items_dialog"), new DialogInterface.OnClickListener() {
					
							@Override
							public void onClick(DialogInterface dialog,int which) {
								
								// Confirmation text is this prompt followed by the chosen label.
								CharSequence alertBody = mContext.getResources().getString(
										EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_choice_area_alert_body"));
								
								// Reloads the same array the list was built from, so which indexes
								// the label the player tapped.
								String[] areas = mContext.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(mContext, "efun_platform_en_multi_choice_area_items_dialog"));
								// Matches the tapped label against each localized country string
								// to get its region code; the order of these checks does not
								// matter because labels are compared whole.
								if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_th")))) {        //泰国
									areaValue = "REG_TH";
							        }else if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_vn")))) {        //越南
							        	areaValue = "REG_VN";
							        }else if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_eu")))) {        //欧东
							        	areaValue = "REG_ZD";
							        }else if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_jp")))) {        //日本
							        	areaValue = "REG_JP";
							        }else if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_ru")))) {        //俄罗斯
							        	areaValue = "REG_RU";
							        }else if(areas[which].equals(mContext.getResources().getString(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_country_en")))) {
							        	areaValue = "REG_EN";
							        }
								
							        new AlertDialog.Builder(mContext).setCancelable(false).setMessage(alertBody+areas[which]).setNeutralButton(
														EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_choice_area_alert_button_ok"),
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															// Persisting the area here means the next click on
															// item 1001 skips the dialog and opens the center
															// directly.
															EfunDatabase.saveSimpleInfo(mContext, "DATA_PLAYER_AREA", "AREA" ,areaValue);
															String[] strs = EfunPlayAreasChoiceUtils.getBaseOrLoginUrl(mContext, areaValue);
															LoginInfoSaveUtil.getInstanse().setBaseUrl(strs[0]);
															Intent it = new Intent(mContext, EfunPlatformMainActivity.class);
															Bundle b=new Bundle();
													 		b.putBoolean("isTort", isTort);
													 		b.putBoolean("platformStatue", platformStatue);
													 		it.putExtras(b);
															mContext.startActivity(it);
														}
													})
										.setNegativeButton(EfunResourceUtil.findStringIdByName(mContext,"efun_platform_en_multi_choice_area_alert_button_cancel"),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,int which) {
													dialog.dismiss();
												}
											}).show();
								}}).show();

	}
	
	/**
	 * 浮窗的销毁方法
	 */
	public void efunDestoryFloatView(Context context){
		// Shuts down in the reverse order of create: close the time segment, clear the identity,
		// close the window, end the analytics session.
		Log.d("efun", "=====floatViewDestory()=====");
		Log.i("efun", ".......结束记录时间："+System.currentTimeMillis());		
		//结束时记录当前时间
		efunStopStatistics(context);
		
		//清空登录的参数信息
		LoginInfoSaveUtil.getInstanse().setUid("");
		// Emptying the uid makes the next create take the new-user path rather than the early
		// refresh return.
		LoginInfoSaveUtil.getInstanse().setUserName("");
		
		FloatingWindowManager.getInstance().windowManagerFinish();
		/* ------------------------------------------------------------------------------------------- */
		//Google 统计的结束
		EfunGoogleAnalytics.stopSession();
	}
	/**
	 * 浮窗onpause()与onStop()同一调用方法
	 */
	public void efunPauseAndStopFloatView(Context context){
		// Closes the current time segment and hides the window; resume reopens both.
		Log.d("efun", "=====floatViewPauseAndStop()=====");
		Log.i("efun", ".......此时有保存时间："+System.currentTimeMillis());
		efunStopStatistics(context);
		FloatingWindowManager.getInstance().windowManagerStop();
	}
	/**
	 * 浮窗的resume()方法
	 */
	public void efunResumeFloatView(Context context){
		Log.d("efun", "=====floatViewResume()=====");
		// Starts a new timing segment so the time spent paused is not counted.
		efunContinueStatistics(context);
		
		//如果uid不为空且与小数据中的uid不同，取小数据中的参数信息
		if(!EfunStringUtil.isEmpty(LoginInfoSaveUtil.getInstanse().getUid())
				&& !LoginInfoSaveUtil.getInstanse().getUid().equals(EfunDatabase.getSimpleString(mContext, "platform.db","UID"))){
			// Restores identity and signing values from the persisted copy saved by the full
			// create path; it reads through mContext, so create must have run first.
			LoginInfoSaveUtil.getInstanse().setUid(EfunDatabase.getSimpleString(mContext, "platform.db","UID"));
			LoginInfoSaveUtil.getInstanse().setUserName(EfunDatabase.getSimpleString(mContext, "platform.db","UNAME"));
			GameToPlatformParamsSaveUtil.getInstanse().setGameCode(EfunDatabase.getSimpleString(mContext, "platform.db","GAMECODE"));
			GameToPlatformParamsSaveUtil.getInstanse().setSign(EfunDatabase.getSimpleString(mContext, "platform.db","SIGN"));
			GameToPlatformParamsSaveUtil.getInstanse().setTimestamp(EfunDatabase.getSimpleString(mContext, "platform.db","TIMESTAMP"));
		}
		
		// Shows the window hidden by the pause/stop call again.
		FloatingWindowManager.getInstance().windowManagerRestart(context);
	}
	
	/**
	 * 游戏启动时调用,记录游戏上次的登录时间
	 */
	private void efunStartStatictics(Context context) {
		EfunLogUtil.logI("efun", "=============efunStartStatictics(Context context)======");
		long first_gonline_Time;
		// 返回小数据存储的时间：毫秒
		long totalTime = EfunDatabase
				.getSimpleLong(context,
						"platform.db",
						"TOTAL_TIME");
		// Stored total is in milliseconds and integer division truncates: 125000 ms gives 2
		// minutes.
		this.oldGameOnlineTime = totalTime / 1000 / 60;
		EfunLogUtil.logI("efun",
						"上次登录统计的时间：totalTime===>" + totalTime/1000/60+ "分");
		// 保存开始时间
		first_gonline_Time = System.currentTimeMillis();
		// Start of the first segment of this session; efunStopStatistics measures from here.
		EfunDatabase
		.saveSimpleInfo(
				context,
				"platform.db",
				"FIRST_TIME",
				first_gonline_Time);
		//游戏启动把游戏记录的上次时间清零
		totalTime = 0;
		// Clearing the total means each session counts only its own play time; the previous total
		// survives only in oldGameOnlineTime.
		EfunDatabase.saveSimpleInfo(context, "platform.db",
				"TOTAL_TIME", totalTime);
	}

	/**
	 * 游戏onResume()时调用,统计时间继续累加
	 */
	private void efunContinueStatistics(Context context) {
		// Only moves FIRST_TIME forward; TOTAL_TIME is read for the log and left as it was.
		EfunLogUtil.logI("efun", "=======efunRestartStatistics(Context context)============");
		// 返回小数据存储的已累计时间
		long totalTime = EfunDatabase
				.getSimpleLong(context,
						"platform.db",
						"TOTAL_TIME");
		EfunLogUtil.logI("efun", "=efunRestartStatistics(Context context)=====重新开始记录时的当前已有的统计时间：totalTime===>"+ totalTime);
		
		//保存重新开始记录时的时间
		EfunDatabase.saveSimpleInfo(
				context,
				"platform.db",
				"FIRST_TIME",
				System.currentTimeMillis());
	
		EfunLogUtil.logI("efun", "=efunRestartStatistics(Context context)=====重新开始记录的时间：firstTime===>"+System.currentTimeMillis());
	}

	/**
	 * 游戏onPause()时调用，累加本段时间
	 */
	private void efunStopStatistics(Context context) {
		// Adds the segment since FIRST_TIME to TOTAL_TIME and restarts the segment at now, so
		// calling it twice in a row adds only the gap between the calls.
		EfunLogUtil.logI("efun", "=============efunStopStatistics(Context context)======");
		long first_gonline_Time;
		// 返回小数据存储的时间
		long totalTime = EfunDatabase.getSimpleLong(context,"platform.db","TOTAL_TIME");
		EfunLogUtil.logI("efun","=efunStopStatistics()=====暂停时，停止记录时间之前的：totalTime===>"+ totalTime);
		
		// 返回小数据存储的记录时间
		first_gonline_Time = EfunDatabase.getSimpleLong(context,"platform.db","FIRST_TIME");
		// Missing start time counts as a zero-length segment rather than adding the whole epoch
		// time.
		if (first_gonline_Time == 0)
			first_gonline_Time = System.currentTimeMillis();
		EfunLogUtil.logI("efun","=efunStopStatistics()=====暂停时，获得此前保存的开始统计时间：firstTime===>"+ first_gonline_Time);

		// 保存累计时间到小数据库
		EfunDatabase.saveSimpleInfo(
				context,
				"platform.db",
				"TOTAL_TIME",
				System.currentTimeMillis() - first_gonline_Time + totalTime);
		//重新保存当前时间
		EfunDatabase.saveSimpleInfo(
				context,
				"platform.db",
				"FIRST_TIME",
				System.currentTimeMillis());
		// 获得小数据库中存储的时间
		long totalTimel = EfunDatabase.getSimpleLong(context,"platform.db","TOTAL_TIME");
		// Reads the total back only to log what was actually stored.
		EfunLogUtil.logI("efun","=efunStopStatistics()=====暂停时，停止记录的时间：totalTimel===>"+ totalTimel);
	}

	/**
	 * Stores the region that decides the server URLs and whether the click handler shows the
	 * region dialog. playerArea must not be null, and the call must come before
	 * efunCreateFloatView for the URL built there to use it.
	 */
	public void setPlayerArea(Context context,String playerArea){
		//对play传过来的地区做处理
		if(playerArea.equals("REG_ARAB")){
			// REG_ARAB is stored as area REG_ZD, with its own code kept under a separate key, so
			// URL lookups see REG_ZD.
			EfunDatabase.saveSimpleInfo(context, "DATA_PLAYER_AREA", "DATA_COUNTRY_ARAB", "REG_ARAB");
			EfunDatabase.saveSimpleInfo(context, "DATA_PLAYER_AREA", "AREA", "REG_ZD");
		}else{
			EfunDatabase.saveSimpleInfo(context, "DATA_PLAYER_AREA", "AREA", playerArea);
		}
		
		// The checks below only log which region was set; they do not change what is stored.
		if(playerArea.equals("REG_EN")){
			Log.e("efun","当前游戏对接地区为:东南亚不侵权地区");
		}
		if(playerArea.equals("REG_SEA")){
			Log.e("efun","当前游戏对接地区为:东南亚侵权地区");
		}
		if(playerArea.equals("REG_TH")){
			Log.e("efun","当前游戏对接地区为:泰国地区");
		}
		if(playerArea.equals("REG_VN")){
			Log.e("efun","当前游戏对接地区为:越南地区");
		}
		if(playerArea.equals("REG_ZD")){
			Log.e("efun","当前游戏对接地区为:欧洲中东地区");
		}
		if(playerArea.equals("REG_JP")){
			Log.e("efun","当前游戏对接地区为:日本地区");
		}
		if(playerArea.equals("REG_ARAB")){
			Log.e("efun","当前游戏对接地区为:欧洲阿拉伯地区");
		}
		if(playerArea.equals("REG_RU")){
			Log.e("efun","当前游戏对接地区为:俄罗斯地区");
		}
	}
	
	/**
	 * Overrides the resource game code; it takes effect at the next efunCreateFloatView.
	 */
	public void setGameCode(String gameCode){
		this.gameCode = gameCode;
	}
	
	/**
	 * Passes the web view callback to the shared parameter holder, where the platform's web pages
	 * can pick it up.
	 */
	public void setWebViewCallBack(HomeFragment.webViewObjectCallBack mViewCallBack){
		GameToPlatformParamsSaveUtil.getInstanse().setViewObjectCallBack(mViewCallBack);
	}
	
}
