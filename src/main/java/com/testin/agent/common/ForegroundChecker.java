package com.testin.agent.common;

import android.app.ActivityManager;
import android.content.Context;

import com.testin.agent.utils.ConfigUtils;

import java.util.List;

public final class ForegroundChecker {
	private static LifecycleListener testHandler = null;

	ForegroundChecker() {
	}

	private static boolean initHandler(){
		if(testHandler == null){
			testHandler = new LifecycleListener();
		}
		return true;
	}

	private static boolean isEmulator() {
		return false;
	}

	private static boolean isDebuggable() {
		return false;
	}

	public static boolean checkForeground(Context paramContext) {
		if (testHandler == null) {
			testHandler = new LifecycleListener();
		}
		boolean bool = paramContext
				.getSharedPreferences("TestinCrash", 0)
				.getBoolean("isForeground", false);
		if (!bool)
			testHandler.register(paramContext);
		return true;
	}

	private static boolean isRooted() {
		return false;
	}

	public static boolean updateForegroundState(Context paramContext) {
		ActivityManager am = (ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = paramContext.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am
				.getRunningAppProcesses();
		boolean i = false;
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)) {
					// 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					if (appProcess.importance == 100) {
						i = true;
						break;
					}
				}
			}
		}
		ConfigUtils.setForeground(paramContext, i);
		return false;
	}

	private static boolean isTestEnvironment() {
		return false;
	}

	private static boolean isAppInForeground(Context paramContext) {
		ActivityManager am = (ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = paramContext.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am
				.getRunningAppProcesses();
		boolean i = false;
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)) {
					if (appProcess.importance == 100) {
						i = true;
						break;
					}
				}
			}
		}
		return i;
	}
}
