/*
 * Runs the game's first start under Robolectric against a local server: start follows MainActivity
 * to the login page container, logo finds the logo view, and the test clicks its mac button and
 * checks that a floating view appears and the uid is saved.
 */
package com.norleza.transformers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManagerTest;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.logo.GoogleLogoView;
import com.talnora.stub.PlatformStub;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The game starts, opens the login screen; returns it. */
	static PageContainer start(MainActivity game) throws Exception {
		StubServer.start();
		// Switches are set per game code before the login page is built, so that page reads them
		// when it starts.
		PlatformStub.setSwitches(EfunResConfiguration.getGameCode(game), true, false);
		Intent it = shadowOf(game).getNextStartedActivity();
		assertEquals(PageContainer.class.getName(), it.getComponent().getClassName());
		// The login page is built from the exact intent MainActivity started.
		return Robolectric.buildActivity(PageContainer.class, it).setup().get();
	}

	static GoogleLogoView logo(PageContainer page) {
		View v = page.getSupportFragmentManager().findFragmentByTag("LOGO").getView();
		// The LOGO fragment's view is either the logo view itself or a group whose first child is
		// that view.
		return (GoogleLogoView) (v instanceof GoogleLogoView ? v : ((ViewGroup) v).getChildAt(0));
	}

	@Test
	public void fastLoginShowsFloatingButtonWithTheUid() throws Exception {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		PageContainer page = start(game);
		logo(page).getMacButton().performClick();
		// Waits for the view tagged 1001 in the game's own window after the quick login.
		View item = EfunPlatformFloatViewManagerTest.waitFor(() -> game.getWindow().getDecorView().findViewWithTag("1001"));
		assertNotNull(item);
		String uid = LoginInfoSaveUtil.getInstanse().getUid();
		// The uid in memory must equal the one stored in platform.db under UID.
		assertEquals(uid, EfunDatabase.getSimpleString(game, "platform.db", "UID"));
		// The uid must parse as a positive number; a non-numeric uid fails the test with an
		// exception.
		assertEquals(true, Long.parseLong(uid) > 0);
	}
}
