/*
 * Launch activity: it starts crash reporting and performance sampling, then the SDK's ads and
 * login flow, and builds the floating platform button after a login it accepts. The login callback
 * passes the user id, timestamp and sign to createFloatView, which fills an EfunPlatformParamsBean
 * with fixed server and role values. From then on, onResume, onPause and onDestroy resume, pause
 * and destroy that view through the same float-view manager singleton. onActivityResult hands
 * every result on to the SDK's share handler.
 */
package com.norleza.transformers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.enmulti.game.bean.EfunPlatformParamsBean;
import com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManager;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.os.listeners.SdkListener;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.testin.agent.common.ForegroundChecker;
import com.testin.agent.common.PerformanceSampler;
import com.testin.agent.javacrash.CrashHandler;

/**
 * 游戏的启动界面：启动崩溃统计和 SDK，登录后创建悬浮窗
 */
public class MainActivity extends Activity {

	/**
	 * Fixed server and role values sent with every float view; ROLE_ID is also reused as the
	 * credit id.
	 */
	private static final String SERVER_CODE = "1";
	private static final String ROLE_ID = "1001";
	private static final String ROLE_NAME = "Optimus";
	private static final String ROLE_LEVEL = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashHandler.getInstance().init(this);
		PerformanceSampler.getInstance();
		PerformanceSampler.start();
		ForegroundChecker.checkForeground(this);
		EfunPlatform.getInstance().efunAds(this);
		EfunPlatform.getInstance().efunLogin(this, new OnEfunLoginListener() {
			@Override
			public void onFinishLoginProcess(LoginParameters params) {
				// Only codes "1000" and "1006" lead to a float view, and any other code leaves the
				// screen without one. Calling equals on the constant means a null code simply does
				// not match.
				if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
					createFloatView(String.valueOf(params.getUserId()), String.valueOf(params.getTimestamp()), params.getSign());
				}
			}
		});
	}

	private void createFloatView(String uid, String timestamp, String sign) {
		EfunPlatformFloatViewManager.getInstance().setPlayerArea(this, "REG_EN");
		EfunPlatformParamsBean data = new EfunPlatformParamsBean();
		data.setUid(uid);
		// The user name is read from a static SDK field when the view is built, not from the login
		// parameters.
		data.setUname(SdkListener.platform_userName);
		data.setTimestamp(timestamp);
		data.setSign(sign);
		data.setServerCode(SERVER_CODE);
		data.setRoleId(ROLE_ID);
		data.setEfunRole(ROLE_NAME);
		data.setEfunLevel(ROLE_LEVEL);
		data.setCreditId(ROLE_ID);
		// The remark is sent as an empty string rather than left null.
		data.setRemark("");
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(this, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The float view is shown again each time the activity comes back to the foreground.
		EfunPlatformFloatViewManager.getInstance().efunResumeFloatView(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The float view is paused and stopped whenever the activity leaves the foreground.
		EfunPlatformFloatViewManager.getInstance().efunPauseAndStopFloatView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The float view is torn down together with the activity.
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded without filtering by request code.
		EfunPlatform.getInstance().efunFbShareResult(requestCode, resultCode, data);
	}
}
