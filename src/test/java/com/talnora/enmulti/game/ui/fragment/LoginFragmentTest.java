/*
 * Tests the platform's login page and its registration flow. It also provides helpers that the
 * other fragment tests import: waitFor polls a boolean condition, str and view look up a string or
 * a view by resource name, and open starts StubServer, sets the base URL and selects a menu page.
 * The login test tries an empty password, a wrong one, a failing server and then the right one,
 * and expects the pending toggle callback to receive the uid. The register test goes through
 * AccountRegisterActivity and hands its result back.
 */
package com.talnora.enmulti.game.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.ui.activity.AccountRegisterActivity;
import com.talnora.enmulti.game.ui.widget.base.BaseButtonView;
import com.talnora.enmulti.game.ui.widget.base.BaseInputView;
import com.talnora.enmulti.game.ui.widget.base.BaseSingleUnLineTextView;
import com.talnora.enmulti.game.utils.EfunPlayAreasChoiceUtils;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;
import com.talnora.stub.PlatformAccountStub;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	/**
	 * Checks the condition before each idle and sleep and stops as soon as it holds, for at most
	 * 250 × 20 ms. Instead of throwing a timeout error, it ends with a final assertTrue on the
	 * condition.
	 */
	static void waitFor(Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 250 && !c.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(c.call());
	}

	static String str(String name) {
		return EfunResourceUtil.findStringByName(RuntimeEnvironment.getApplication(), name);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity a, String name) {
		return (T) a.findViewById(EfunResourceUtil.findViewIdByName(a, name));
	}

	/** 平台界面（浮窗打开它之前已设好平台地址），再从菜单进入第 screen 页 */
	static EfunPlatformMainActivity open(int screen) throws Exception {
		StubServer.start();
		// Element 0 of the array returned for an empty area becomes the base URL. It is set here
		// because the platform activity is built directly, without the float that sets it before
		// opening the platform.
		LoginInfoSaveUtil.getInstanse().setBaseUrl(EfunPlayAreasChoiceUtils.getBaseOrLoginUrl(RuntimeEnvironment.getApplication(), "")[0]);
		EfunPlatformMainActivity a = Robolectric.buildActivity(EfunPlatformMainActivity.class).setup().get();
		ListView menu = view(a, "platform_menu");
		// The same value is passed as both position and id.
		menu.performItemClick(null, screen, screen);
		ShadowLooper.idleMainLooper();
		return a;
	}

	@Test
	public void loginWithEmptyWrongAndRightPassword() throws Exception {
		String uid = PlatformAccountStub.addAccount("tom", "pw1", "tom@mail.test");
		LoginInfoSaveUtil.getInstanse().setUid("");
		EfunPlatformMainActivity a = open(0);
		final String[] after = { null };
		// 首页要求登录，登录后回到首页执行
		a.toggle(0, 3, u -> after[0] = u);
		ListView menu = view(a, "platform_menu");
		// Menu item 1 shows the login page, whose input takes the account and the password as two
		// values.
		menu.performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		BaseInputView input = view(a, "login_input");
		Button login = ((BaseButtonView) view(a, "login_by_efun_button")).getButton();

		input.setContentValues(new String[] { "tom", "" });
		login.performClick();
		// An empty password is refused on the page with a toast, before any request is sent.
		assertEquals(str("en_multi_toast_empty_account_register_password"), ShadowToast.getTextOfLatestToast());

		input.setContentValues(new String[] { "tom", "bad" });
		login.performClick();
		waitFor(() -> str("en_multi_toast_login_password_error").equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", LoginInfoSaveUtil.getInstanse().getUid());

		// While down is set, the stub fails the request and a general login-failure toast is
		// expected. The flag is reset so the next attempt reaches the server.
		PlatformAccountStub.down = true;
		login.performClick();
		waitFor(() -> str("efun_platform_en_multi_login_failure").equals(ShadowToast.getTextOfLatestToast()));
		PlatformAccountStub.down = false;

		input.setContentValues(new String[] { "tom", "pw1" });
		login.performClick();
		// A successful login runs the pending callback with the account's uid, stores the user
		// name, hides the input and marks the activity as logged in. REWARDED is polled because it
		// fills in later.
		waitFor(() -> after[0] != null);
		assertEquals(uid, after[0]);
		assertEquals("tom", LoginInfoSaveUtil.getInstanse().getUserName());
		assertTrue(ShadowToast.showedToast(str("efun_platform_en_multi_login_success")));
		assertFalse(input.isShown());
		assertTrue(a.hasLogin());
		waitFor(() -> PlatformAccountStub.REWARDED.contains(uid));
	}

	@Test
	public void registerReturnsToLoginAndLogsIn() throws Exception {
		LoginInfoSaveUtil.getInstanse().setUid("");
		EfunPlatformMainActivity a = open(1);
		((BaseSingleUnLineTextView) view(a, "login_registration_account")).getRightItem().performClick();
		// Registration is started for a result, and the test builds the register activity from
		// that intent.
		Intent it = shadowOf(a).getNextStartedActivityForResult().intent;
		AccountRegisterActivity r = Robolectric.buildActivity(AccountRegisterActivity.class, it).setup().get();
		View form = r.getWindow().getDecorView();
		((EditText) form.findViewWithTag("account")).setText("ann");
		((EditText) form.findViewWithTag("password")).setText("pw2");
		form.findViewWithTag("submit").performClick();
		// Without an e-mail, the submit is refused with the empty-e-mail toast.
		assertEquals(str("en_multi_toast_empty_email"), ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewWithTag("email")).setText("ann@mail.test");
		form.findViewWithTag("submit").performClick();
		waitFor(r::isFinishing);
		Intent result = shadowOf(r).getResultIntent();
		// A successful registration finishes with result code 6666. The test hands that result
		// back to the platform by hand, and the platform is expected to take the uid from the
		// result's "uid" extra.
		assertEquals(6666, shadowOf(r).getResultCode());
		shadowOf(a).receiveResult(it, 6666, result);
		waitFor(() -> result.getStringExtra("uid").equals(LoginInfoSaveUtil.getInstanse().getUid()));
		assertEquals("ann", LoginInfoSaveUtil.getInstanse().getUserName());
	}
}
