/*
 * Serves as the game-facing entry point that passes login, Google Play payment, web top-up,
 * floating view, Facebook feed sharing and Google Play Games calls to other singletons. efunLogin
 * stores the assigned language "en_US" in Controls. Both payment paths return early, with only a
 * log line, while that language is empty, so login must run first in the process. Result listeners
 * are stored in singletons (SdkManager, EfunWalletService, GuanWangFinishCallback, FbFeedCallback)
 * before activities start, and results arrive later through them. The Google Play Games calls all
 * pass through the isGoogleLogin check.
 */
package com.talnora.os.entrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.checknet.entrance.EfunCheckPing;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.enmulti.game.bean.EfunPlatformParamsBean;
import com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManager;
import com.talnora.facebook.share.activity.EfunFacebookCommonUtil;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.os.callback.FbFeedCallback;
import com.talnora.os.callback.GuanWangFinishCallback;
import com.talnora.os.callback.OnPayListener;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;
import com.talnora.os.listeners.SdkListener;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.utils.Area;
import com.google.games.basegameutils.GoogleGameClient;

import org.apache.commons.lang3.StringUtils;

/**
 * 游唯平台对外接口
 */
public class EfunPlatform {
	
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static EfunPlatform instance = null;
	
	private EfunPlatform(){
		
	}
	
	public static EfunPlatform getInstance(){
		
		if (instance != null)
			return instance;
		instance = new EfunPlatform();
		return instance;
	}
	
	public void efunAds(Activity act){
		// With the channel enabled, the advertiser and partner each default to "efun" when empty.
		// For example, advertiser "" and partner "p1" give initEfunAdsWithPartner(act, "efun",
		// "p1"). Otherwise the S2S initialisation is used.
		if(AppUiConfiguration.getChannelEnable(act)){
		 String adsChannel = AppUiConfiguration.getChannelAdvertiser(act);
		 String partner = AppUiConfiguration.getChannelPartner(act);
		 if(StringUtils.isEmpty(adsChannel)){
			 adsChannel = "efun";
		 }
		 if(StringUtils.isEmpty(partner)){
			 partner = "efun";
		 }			
		EfunAdsPlatform.initEfunAdsWithPartner(act, adsChannel, partner);		
		}else{
			EfunAdsPlatform.initEfunAdsS2S(act);
		}
	}

	/**
	 * 调用接口进行登录
	 * @param context
	 * @param onEfunLoginListener
	 */
	public void efunLogin(Context context, OnEfunLoginListener onEfunLoginListener){
		// Setting the language here is what later lets efunGooglePlay and efunGuanWang pass their
		// login check.
		efunAssignLanguage("en_US");
		// These settings go into the Controls singleton before PageContainer is started.
		Controls.instance().setObtainFacebookUser(true);
		Controls.instance().setVerifyArea(Area.HK_TW);
		Controls.instance().setPlatformLoginType(1);
		// The caller's login listener is kept in SdkManager, since the result comes back after
		// PageContainer runs.
		SdkManager.setEfunLoginListener(onEfunLoginListener);
		Intent it = new Intent(context,PageContainer.class);
		// No new-task flag is added, so the context should be an Activity.
		context.startActivity(it);
		
		
	}
	
	
	/**
	 * googleplay支付接口
	 * @param ctx上下文Activity
	 * @param efunUserId 玩家的efunUserId<p>用于生成订单<p>与登录返回的id一致
	 * @param creditId 商家用户id<p>用于生成订单
	 * @param serverCode 玩家的区服id <p>不影响订单回调
	 * @param paramSku 道具Google Package Name
	 * @param paramWing 游戏内虚拟货币数量(yuanbao)
	 * @param paramMoney 购买金额 <p>  道具的价格: 例如3.99(dollar)
	 * @param efunLevel 玩家等级 <p>不影响订单回调
	 * @param efunRole 玩家角色 <p>不影响订单回调
	 * @param onPayListener googleplay完成订单回调
	 * 
	 */
	public void efunGooglePlay(Context ctx, String efunUserId,
			String creditId, String serverCode, String paramSku,
			String paramWing, String paramMoney, String efunLevel,
			String efunRole, String remark, final OnPayListener onPayListener){
		
		// An empty language means efunLogin has not run; the method then returns without starting
		// billing or calling onPayListener.
		if (StringUtils.isEmpty(Controls.instance().getAssignLanguage())){
			Log.i("efun", "请先进行登录操作");
			return;
		}
		
		//进入ping检测
		EfunCheckPing.getInstance().check(ctx, efunUserId, creditId, serverCode, "3");
		
		// Success is reported only when the purchase state equals PURCHASE_SUCCESS; any other
		// state goes to OnOthers. With a null onPayListener nothing is reported.
		EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener(){
			@Override
			public void efunWallet(EfunBaseWalletBean walletBean) {
				if(onPayListener != null){
					if(walletBean.getPurchaseState() == BaseBillActivity.PURCHASE_SUCCESS){
						onPayListener.OnSuccess();	
					}else {
						onPayListener.OnOthers();
					}
				}
			}	
		});
		
		// Every argument travels as a string extra under its own name, except efunUserId, which is
		// put under "userId".
		Intent intent = new Intent(ctx, BillingActivity.class);
		Bundle b = new Bundle();
		b.putString("userId",efunUserId);
		b.putString("creditId",creditId);
		b.putString("serverCode",serverCode);
		b.putString("paramSku",paramSku);
		b.putString("paramWing",paramWing);
		b.putString("paramMoney",paramMoney);
		b.putString("efunLevel",efunLevel);
		b.putString("efunRole",efunRole);
		b.putString("remark",remark);
		
		intent.putExtras(b);
		ctx.startActivity(intent);
	}
	
	public void efunGooglePlay(Context ctx, String efunUserId,
			String creditId, String serverCode, String paramSku,
			String paramWing, String paramMoney, String efunLevel,
			String efunRole, String remark){
		
		// Same purchase flow with no result callback.
		efunGooglePlay(ctx, efunUserId, creditId, serverCode, paramSku, paramWing, paramMoney, efunLevel, efunRole, remark, null);
	}

	/**
	 * 官网充值
	 * @param ctx
	 * @param efunUserId 玩家的efunUserId <p> 用于生成订单 <p>与登录成功返回的id一致
	 * @param creditId 商家用户id <p>用于生成订单
	 * @param serverCode 玩家的区服id <p>不影响订单回调
	 * @param efunLevel 玩家等级 <p>不影响订单回调
	 * @param efunRole 玩家角色 <p>不影响订单回调
	 * @param remark 订单备注<p>回调时直接返回商家服务器
	 */
	private void efunGuanWang(Context ctx, String efunUserId,
			String creditId, String serverCode, String efunLevel,
			String efunRole, String remark, final GuanWangFinishCallback.GuanWangFinishListener guanWangFinishListener){
		
		if (StringUtils.isEmpty(Controls.instance().getAssignLanguage())){
			Log.i("efun", "请先进行登录操作");
			return;
		}
		
		// The finish listener is stored before the web wallet starts; the overload below stores
		// null.
		GuanWangFinishCallback.getInstance().setGuanWangFinishListener(guanWangFinishListener);
		
		WebOrderBean webOrderBean = new WebOrderBean();
		webOrderBean.setUserId(efunUserId);
		webOrderBean.setCreditId(creditId);
		webOrderBean.setServerCode(serverCode);
		webOrderBean.setEfunLevel(efunLevel);
		webOrderBean.setEfunRole(efunRole);
		webOrderBean.setPayType("mobile");
		// A null remark is sent as an empty string; payType is always "mobile".
		webOrderBean.setRemark(remark == null ? "" : remark);
		// The language is non-empty here because of the check above.
		webOrderBean.setLanguage(Controls.instance().getAssignLanguage());
		
		EfunPayUtil.startGWWallet(ctx, webOrderBean, new Intent(ctx, EfunWebClient.class));
	}
	
	private void efunGuanWang(Context ctx, String efunUserId,
			String creditId, String serverCode, String efunLevel,
			String efunRole, String remark){
		
		efunGuanWang(ctx, efunUserId, creditId, serverCode, efunLevel, efunRole, remark ,null);
	}
	
	private void efunAssignLanguage(String assignLanguage) {
		Controls.instance().setAssignLanguage(assignLanguage);
	}
	
	private void efunCreateFloatView(Context context, String uid,
			String serverCode, String roleId, String efunRole, String efunLevel, String remark, String creditId, boolean isOrderNumber){
		// The player area is set to "REG_EN" before the float view is created with the parameter
		// bean.
		EfunPlatformFloatViewManager.getInstance().setPlayerArea(context, "REG_EN");
		EfunPlatformParamsBean data = new EfunPlatformParamsBean();
		data.setUid(uid);
		data.setServerCode(serverCode);
		data.setRoleId(roleId);
		data.setEfunRole(efunRole);
		data.setEfunLevel(efunLevel);
		data.setRemark(remark);
		data.setCreditId(creditId);
		data.setTort(false);
		data.setOrderNumber(true);
		// The user name, timestamp and sign are read from SdkListener's static fields at call
		// time.
		data.setUname(SdkListener.platform_userName);
		data.setTimestamp(SdkListener.platform_timeStamp);
		data.setSign(SdkListener.platform_sign);
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(context, data);
	}
	
	/**
	 * Thin wrappers around EfunPlatformFloatViewManager for destroying, resuming and pausing the
	 * float view.
	 */
	private void efunRemoveFloatView(Context context){
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(context);
	}
	
	private void efunVisibilityFloatView(Context context){
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(context);
	}
	private void efunHiddenFloatView(Context context){
		EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(context);
	}

	/**
	 * Kept as an empty method for callers that still use it.
	 */
	@Deprecated
	public void efunFbShareInit(Bundle data,Activity activity){}
	
	/**
	 * 图片分享功能
	 * @param link 链接url
	 * @param picture 图片url
	 * @param name facebook title
	 * @param caption facebook 标题
	 * @param description facebook 描述
	 * @param listener 分享结果回调
	 * @param activity 所在activity
	 */
	public void efunFbShareFeed(Activity activity,final String link,final String picture,final String name,final String caption,final String description,FbFeedCallback.FbFeedListener listener){
		// The listener is stored in FbFeedCallback, where efunFbShareResult reads it back.
		FbFeedCallback.getInstance().setFbFeedListener(listener);
		EfunFacebookCommonUtil.efunFacebookShare(activity, link, picture, name, caption, description);
	}
	
	@Deprecated
	public void efunFbShareStop(){}
	
	/**
	 * 分享回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void efunFbShareResult(int requestCode, int resultCode, Intent data){
		// Only request code 2 is handled: result code 10000 calls onSuccess and any other result
		// calls onFail. Other request codes, or no stored listener, do nothing.
		FbFeedCallback.FbFeedListener listener = FbFeedCallback.getInstance().getFbFeedListener();
		if(listener != null){
			if(requestCode == 2){
				if(resultCode == 10000){
					listener.onSuccess();
				}else{
					listener.onFail();
				}
			}
		}
	 }
	
	
	@Deprecated
	public void efunFbShareSaveInstanceState(Bundle outState){}
	
	@Deprecated
	public void efunFbShareDestroy(){}
	
	/**
	 * 
	 * 调用此接口后，参数对应的id和data相应消息后，登录当前用户才可以收到信息
	 * @param act  上下文
	 * @param leaderboaderId google后台填写的leaderboader ID号
	 * @param score 游戏分数，为-1时提交数据表格
	 */
	public void submitScore(Activity act, String leaderboaderId, long score){
		
		if (!isGoogleLogin(act))
			return;
		
		// A score of -1 sends the leaderboard id as the data table under the fixed key "leadbord".
		// For example, ("abc", -1) becomes GoogleGameClient.submitScore(act, "abc", "leadbord").
		if(score == -1){
			submitScore(act, leaderboaderId);
		}else{
			GoogleGameClient.submitScore(act, leaderboaderId, score);
		}
		
	}
	
	/**
	 * 
	 * 暂未开放接口
	 * @param act
	 * @param jsondata
	 * @param key
	 */
	private void submitScore(Activity act, String jsondata, String key){
		if (!isGoogleLogin(act)){
			return;
		}
		GoogleGameClient.submitScore(act, jsondata, key);
	}
	
	
	/**
	 * 暂未开放接口
	 * @param act 上下文
	 * @param jsondata 提交积分数据表格
	 */
	private void submitScore(Activity act, String jsondata) {
		if (!isGoogleLogin(act)){
			return;
		}
		// The key is fixed, so this overload differs from the three-argument one only in the key
		// it supplies.
		GoogleGameClient.submitScore(act, jsondata, "leadbord");
	}
	
	/**
	 * 
	 * 显示一个排行榜，此排行榜需要提前在google开发者后台创建
	 * @param act 上下文
	 * @param leaderboaderId google排行榜ID
	 */
	private void showLeaderboader(Activity act, String leaderboaderId){
		if (isGoogleLogin(act)){
			GoogleGameClient.showLeaderboader(act, leaderboaderId);}
		else{
			Toast.makeText(act, "只有Google登入方式才能使用此功能", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * 
	 * 调用此接口后，参数对应的id和data相应消息后，登录当前用户才可以收到信息
	 * 两种排行榜显示方式
	 * @param act 上下文
	 * @param data 提交积分的数据表格
	 */
	private void showLeaderboardAndAchievement(final Activity act, final String data){
		// The positive button submits the data under key "leadbord" and then lists all
		// leaderboards; the negative button shows achievements.
		new AlertDialog.Builder(act)
		.setTitle(EfunHelper.createString(act, "google_plus_dialog_title"))
		.setMessage(EfunHelper.createString(act, "google_plus_dialog_message"))
		.setPositiveButton(EfunHelper.createString(act, "google_plus_dialog_leaderboard"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				submitScoreData(act, data, "leadbord");
				showAllLeaderboaders(act);
			}})
		.setNegativeButton(EfunHelper.createString(act, "google_plus_dialog_achievement"), new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				showAchievement(act);
			}  
		}) .show();
	}
	
	
	/**
	 * 显示所有排行榜
	 * @param act 上下文
	 */
	public void showAllLeaderboaders(Activity act){
		if (isGoogleLogin(act))
			GoogleGameClient.showAllLeaderboaders(act);
		else
			Toast.makeText(act, "只有Google登入方式才能使用此功能", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 显示成就
	 * @param act 上下文
	 */
	public void showAchievement(Activity act){
		if (isGoogleLogin(act))
			GoogleGameClient.showAchievement(act);
		else
			Toast.makeText(act, "只有Google登入方式才能使用此功能", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 解锁成就
	 * @param act 上下文
	 * @param achievementId google成就ID号
	 */
	public void unlockAchievementYesStep(Activity act, String achievementId){
		// When the check fails, nothing happens and the caller gets no feedback.
		if (isGoogleLogin(act))
			GoogleGameClient.unlockAchievementYesStep(act, achievementId);
	}
	
	
	/**
	 * 递增式成就
	 * @param act 上下文
	 * @param achievementId google成就ID号
	 */
	public void unlockAchievementNoStep(Activity act, String achievementId){
		// Same gate as above; the achievement id goes straight to GoogleGameClient.
		if (isGoogleLogin(act))
			GoogleGameClient.unlockAchievementNoStep(act, achievementId);
	}
	
	
	/**
	 * 
	 * 判断是否为Google登录方式，当前总是返回true
	 * @param context 上下文
	 * @return 是否可使用Google游戏功能
	 */
	private boolean isGoogleLogin(Context context){
		
		return true;
		
	}
	
	
	/**
	 * 提交排行榜数据，暂未开放接口
	 * @param act 上下文
	 * @param data 数据表格
	 * @param key
	 */
	private void submitScoreData(final Activity act,final String data,final String key){
		// Logs the data and key, then passes them to the three-argument submitScore, which applies
		// the login check again.
		EfunLogUtil.logI("data: "+data+", key: "+key);
		submitScore(act, data, key);
	}
	
}
