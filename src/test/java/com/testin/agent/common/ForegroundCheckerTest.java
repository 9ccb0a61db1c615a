/*
 * Checks that after ForegroundChecker.checkForeground(app), the "isForeground" flag in the
 * "TestinCrash" shared preferences becomes true once an activity is set up. It then becomes false
 * once that activity is paused and stopped while ActivityManager reports the app's process as
 * cached.
 */
package com.testin.agent.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundCheckerTest {

	@Test
	public void foregroundFlagFollowsTheState() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("TestinCrash", 0);
		ForegroundChecker.checkForeground(app);
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		// The default is false, so only a true that was actually written passes.
		assertTrue(prefs.getBoolean("isForeground", false));

		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		// The shadow ActivityManager now lists one process for this package, with cached
		// importance, so a process check on stop finds the app in the background.
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		activity.pause().stop();
		// The default is true here, so only a written false passes.
		assertFalse(prefs.getBoolean("isForeground", true));
	}
}
