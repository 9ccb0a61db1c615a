/*
 * Drives the floating entry button that EfunPlatformFloatViewManager adds to a game's window,
 * under Robolectric and against StubServer and PlatformStub. createFloat fills a params bean,
 * stores the player area and creates the float, then polls with waitFor until a view tagged "1001"
 * appears in the game's decor view. Other tests in the package import both helpers. The tests
 * check what creation stores in EfunDatabase, that item 1001 starts EfunPlatformMainActivity
 * (after an area dialog when the stored area is empty), that tag 1002 removes the float, and how
 * pause, resume and destroy handle online time and the uid.
 */
package com.talnora.enmulti.game.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.bean.EfunPlatformParamsBean;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;
import com.talnora.stub.PlatformStub;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EfunPlatformFloatViewManagerTest {

	/**
	 * Tries up to 250 times with a 20 ms sleep between tries, so it waits about five seconds at
	 * most. Before each call it idles the main looper so that posted work can run. A result counts
	 * as ready when it is non-null and not Boolean.FALSE, which lets the callable return either a
	 * view or a boolean. If no try succeeds it throws AssertionError.
	 */
	public static <T> T waitFor(Callable<T> c) throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			T t = c.call();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** 游戏创建浮窗（平台储值开关 recharge），返回出现的 1001 按钮 */
	public static View createFloat(Activity game, String area, String uid, boolean recharge) throws Exception {
		StubServer.start();
		// The switches are keyed by the game's code, and the third argument carries the recharge
		// flag passed to createFloat.
		PlatformStub.setSwitches(EfunResConfiguration.getGameCode(game), true, recharge);
		EfunPlatformParamsBean p = new EfunPlatformParamsBean();
		p.setUid(uid);
		p.setUname("name_" + uid);
		p.setServerCode("s1");
		p.setRoleId("r1");
		p.setEfunLevel("12");
		p.setCreditId("c1");
		p.setRemark("rm");
		EfunPlatformFloatViewManager.getInstance().setPlayerArea(game, area);
		EfunPlatformFloatViewManager.getInstance().efunCreateFloatView(game, p);
		// Creation completes through posted work, so the button is found by polling rather than by
		// an immediate lookup.
		return waitFor(() -> game.getWindow().getDecorView().findViewWithTag("1001"));
	}

	@Test
	public void createShowsButtonAndItem1001OpensCentre() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		View item = createFloat(game, "REG_ARAB", "u1", true);
		// Passing "REG_ARAB" is expected to store "REG_ZD" under AREA and to keep the passed value
		// under DATA_COUNTRY_ARAB. The uid goes to platform.db.
		assertEquals("REG_ZD", EfunDatabase.getSimpleString(game, "DATA_PLAYER_AREA", "AREA"));
		assertEquals("REG_ARAB", EfunDatabase.getSimpleString(game, "DATA_PLAYER_AREA", "DATA_COUNTRY_ARAB"));
		assertEquals("u1", EfunDatabase.getSimpleString(game, "platform.db", "UID"));

		item.performClick();
		Intent it = shadowOf(game).getNextStartedActivity();
		assertEquals(EfunPlatformMainActivity.class.getName(), it.getComponent().getClassName());
		// This float was created with recharge true, and the started intent carries platformStatue
		// true.
		assertTrue(it.getBooleanExtra("platformStatue", false));

		// 无地区时先选地区
		EfunDatabase.saveSimpleInfo(game, "DATA_PLAYER_AREA", "AREA", "");
		item.performClick();
		// Item 1 of the area dialog is chosen and the neutral button confirms it. The assertions
		// then expect AREA to be "REG_TH", the platform to start, and the base URL to point at the
		// local stub.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("REG_TH", EfunDatabase.getSimpleString(game, "DATA_PLAYER_AREA", "AREA"));
		assertEquals(EfunPlatformMainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://127.0.0.1/platform/", LoginInfoSaveUtil.getInstanse().getBaseUrl());

		// Tapping the view tagged 1002 removes the whole float, so tag 1001 is no longer found.
		game.getWindow().getDecorView().findViewWithTag("1002").performClick();
		assertNull(game.getWindow().getDecorView().findViewWithTag("1001"));
	}

	@Test
	public void pauseResumeAddOnlineTimeAndDestroyClearsUid() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		View item = createFloat(game, "REG_EN", "u2", false);
		EfunPlatformFloatViewManager m = EfunPlatformFloatViewManager.getInstance();
		// 开始记录后已玩 90 秒
		EfunDatabase.saveSimpleInfo(game, "platform.db", "FIRST_TIME", System.currentTimeMillis() - 90000);
		// Pausing adds the time since FIRST_TIME to TOTAL_TIME. With FIRST_TIME set 90000 ms back,
		// the total must fall in [90000, 95000), which leaves 5 s of slack. Pausing also hides the
		// button's container with GONE.
		m.efunPauseAndStopFloatView(game);
		long total = EfunDatabase.getSimpleLong(game, "platform.db", "TOTAL_TIME");
		assertTrue(total >= 90000 && total < 95000);
		assertEquals(View.GONE, ((View) item.getParent()).getVisibility());

		// 暂停期间不计时
		Thread.sleep(600);
		// The float was paused for 600 ms before this resume, and it is paused again at once. The
		// added time must stay under 600, so the paused interval is not counted.
		m.efunResumeFloatView(game);
		assertEquals(View.VISIBLE, ((View) item.getParent()).getVisibility());
		m.efunPauseAndStopFloatView(game);
		long added = EfunDatabase.getSimpleLong(game, "platform.db", "TOTAL_TIME") - total;
		assertTrue(added >= 0 && added < 600);

		// Destroy resets the uid in LoginInfoSaveUtil to "" and removes the float from the window.
		m.efunDestoryFloatView(game);
		assertEquals("", LoginInfoSaveUtil.getInstanse().getUid());
		assertNull(game.getWindow().getDecorView().findViewWithTag("1001"));
	}
}
