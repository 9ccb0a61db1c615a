/*
 * Tracks whether the app's own process is running in the foreground. checkForeground lazily
 * creates a shared LifecycleListener and registers it while the stored foreground flag is false.
 * updateForegroundState scans the running processes and saves the result through ConfigUtils. Both
 * public methods return constants, so the state is read from storage, not from the return value.
 */
package com.testin.agent.common;

import android.app.ActivityManager;
import android.content.Context;

import com.testin.agent.utils.ConfigUtils;

import java.util.List;

public final class ForegroundChecker {
	/**
	 * Shared by checkForeground and initHandler, each of which creates it on first use.
	 */
	private static LifecycleListener lifecycleListener = null;

	ForegroundChecker() {
	}

	private static boolean initHandler(){
		if(lifecycleListener == null){
			lifecycleListener = new LifecycleListener();
		}
		return true;
	}

	private static boolean isEmulator() {
		return false;
	}

	private static boolean isDebuggable() {
		return false;
	}

	public static boolean checkForeground(Context context) {
		if (lifecycleListener == null) {
			lifecycleListener = new LifecycleListener();
		}
		// A missing key reads as false, so the first call registers the listener.
		boolean isForeground = context
				.getSharedPreferences("TestinCrash", Context.MODE_PRIVATE)
				.getBoolean("isForeground", false);
		if (!isForeground)
			lifecycleListener.register(context);
		// Returns true whether or not the listener was registered.
		return true;
	}

	private static boolean isRooted() {
		return false;
	}

	public static boolean updateForegroundState(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am
				.getRunningAppProcesses();
		boolean foreground = false;
		// A null process list leaves the result false, which is stored as background.
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// Needs an exact name match: a process named "pkg:remote" does not count for
				// package "pkg".
				if (appProcess.processName.equals(packageName)) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						foreground = true;
						break;
					}
				}
			}
		}
		ConfigUtils.setForeground(context, foreground);
		// Returns false in every case; the state found is kept only in the stored flag.
		return false;
	}

	private static boolean isTestEnvironment() {
		return false;
	}

	/**
	 * Runs the same scan as updateForegroundState but returns the result without storing it.
	 */
	private static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am
				.getRunningAppProcesses();
		boolean foreground = false;
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						foreground = true;
						break;
					}
				}
			}
		}
		return foreground;
	}
}
