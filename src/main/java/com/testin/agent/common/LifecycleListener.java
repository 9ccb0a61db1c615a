/*
 * After register hooks it into the application's lifecycle callbacks, this refreshes the
 * foreground state through ForegroundChecker whenever an activity resumes or stops. All other
 * callbacks do nothing.
 */
package com.testin.agent.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 随 Activity 的显示与退出更新前台状态
 */
public final class LifecycleListener implements Application.ActivityLifecycleCallbacks {

	/**
	 * This uses the application context, so the callbacks cover every activity of the app, not
	 * only the one passed in.
	 */
	public final void register(Context context) {
		((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		ForegroundChecker.updateForegroundState(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		ForegroundChecker.updateForegroundState(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
