/*
 * Tests PageContainer, the login screen that EfunPlatform.efunLogin starts, against StubServer and
 * AccountStub. open builds a game activity, calls efunLogin with results::add so that each
 * finished login appends its LoginParameters, and then builds PageContainer from the started
 * intent. request sends a typed SdkManager.Request straight to the container's SdkManager. The
 * tests cover fast login, registering and then logging in by account, Facebook and Google sign-in,
 * binding, password change and retrieval, advertiser names sent with a login, and back navigation
 * ending in code 1101.
 */
package com.talnora.os.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.os.R;
import com.talnora.os.control.SdkManager;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.os.listeners.EventListener;
import com.talnora.os.listeners.SdkListener;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.logo.GoogleLogoView;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.stub.AccountStub;
import com.talnora.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PageContainerTest {

	/**
	 * Every open in a test appends to this list, so its indices count completed logins in order.
	 */
	private final List<LoginParameters> results = new ArrayList<LoginParameters>();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	private PageContainer open() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		EfunPlatform.getInstance().efunLogin(game, results::add);
		Intent it = shadowOf(game).getNextStartedActivity();
		PageContainer page = Robolectric.buildActivity(PageContainer.class, it).setup().get();
		ShadowLooper.idleMainLooper();
		return page;
	}

	/** The screen's own view (support-v4 may wrap it in a frame). */
	private static View view(PageContainer page, String tag) {
		View v = page.getSupportFragmentManager().findFragmentByTag(tag).getView();
		// GoogleLogoView and LoginView are returned as they are. Any other fragment view is a
		// wrapper whose first child is the screen.
		return v instanceof GoogleLogoView || v instanceof LoginView ? v : ((ViewGroup) v).getChildAt(0);
	}

	private static GoogleLogoView logo(PageContainer page) {
		return (GoogleLogoView) view(page, "LOGO");
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// One more idle after the condition holds lets work posted by the finishing step run
		// before the assertions read results.
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	private static void request(PageContainer page, int type, String... values) {
		SdkManager.Request request = new SdkManager.Request();
		request.setRequestType(type);
		request.setContentValues(values);
		page.getSdkManager().sdkRequest(page, request);
	}

	@Test
	public void fastLoginRegistersThenLogsIn() throws Exception {
		PageContainer page = open();
		// The first tap is expected to end with code 1000, a stored last-login time, loginType 2
		// and the result's sign copied to SdkListener. A second tap in a new container gives 1006
		// for the same userId.
		logo(page).getMacButton().performClick();
		waitFor(() -> page.isFinishing());
		assertEquals("1000", results.get(0).getCode());
		assertTrue(EfunDatabase.getSimpleLong(page, "Efun.db", "EFUN_PUSH_LAST_LOGIN_TIME") > 0);
		assertEquals(2, EventListener.loginType);
		assertEquals(results.get(0).getSign(), SdkListener.platform_sign);

		PageContainer again = open();
		logo(again).getMacButton().performClick();
		waitFor(() -> again.isFinishing());
		assertEquals("1006", results.get(1).getCode());
		assertEquals(results.get(0).getUserId(), results.get(1).getUserId());
	}

	@Test
	public void registerThenAccountLoginWithWrongAndRightPassword() throws Exception {
		PageContainer page = open();
		request(page, 7, "Tester", "secret1", "secret1", "t@example.com");
		waitFor(() -> page.isFinishing());
		assertEquals("1000", results.get(0).getCode());
		assertEquals(7, EventListener.loginType);
		// The user name is stored encrypted, so the expected value is encrypted with EfunCipher
		// before comparing.
		assertEquals(EfunCipher.encryptEfunData("Tester"), EfunDatabase.getSimpleString(page, "Efun.db", "LOGIN_USERNAME"));

		PageContainer again = open();
		logo(again).getForMoreButton().performClick();
		ShadowLooper.idleMainLooper();
		LoginView login = (LoginView) view(again, "LOGIN");
		// The account was registered as "Tester" and the login uses "tester", yet it reaches the
		// same userId later, so account matching here ignores case.
		login.getAccountET().setText("tester");
		login.getPasswordET().setText("wrong");
		login.getLoginButton().performClick();
		waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password keeps the container open and adds no result.
		assertFalse(again.isFinishing());
		assertEquals(1, results.size());

		login.getPasswordET().setText("secret1");
		login.getLoginButton().performClick();
		waitFor(() -> again.isFinishing());
		assertEquals(results.get(0).getUserId(), results.get(1).getUserId());
		assertEquals(EfunCipher.encryptEfunData("secret1"), EfunDatabase.getSimpleString(again, "Efun.db", "LOGIN_PASSWORD"));
	}

	@Test
	public void facebookAndGoogleResultsSendOneRequestEach() throws Exception {
		Class<?>[] logins = { FacebookActivity.class, GooglePlusLoginActivity.class };
		for (int i = 0; i < logins.length; i++) {
			PageContainer page = open();
			(i == 0 ? logo(page).getFacebookButton() : logo(page).getGoogleButton()).performClick();
			Intent it = shadowOf(page).getNextStartedActivityForResult().intent;
			assertEquals(logins[i].getName(), it.getComponent().getClassName());
			// The element type of the array is unchecked, so the class is cast to build the
			// sign-in activity.
			Activity signIn = Robolectric.buildActivity((Class<Activity>) logins[i], it).setup().get();
			shadowOf(page).receiveResult(it, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
			waitFor(() -> page.isFinishing());
			// The extra sleep and idle give a late duplicate request time to arrive. The size must
			// then be exactly i + 1, one result per sign-in.
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			assertEquals(i + 1, results.size());
		}
	}

	@Test
	public void accountHandlersAnswerAndGoBack() throws Exception {
		PageContainer page = open();
		// This login with "fb-77" creates the account that the type 11 request later binds by
		// passing "fb-77" as its last value.
		request(page, 3, "fb-77");
		waitFor(() -> page.isFinishing());

		PageContainer again = open();
		logo(again).getForMoreButton().performClick();
		ShadowLooper.idleMainLooper();
		request(again, 11, "binder", "pw1", "pw1", "b@example.com", "fb-77");
		waitFor(() -> "Account bound".equals(ShadowToast.getTextOfLatestToast()));
		// After binding, the LOGO fragment is visible again, so the handler goes back a screen.
		assertTrue(again.getSupportFragmentManager().findFragmentByTag("LOGO").isVisible());

		request(again, 8, "binder", "pw1", "pw2", "pw2");
		waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
		// The changed password is stored encrypted, in the same way as at login.
		assertEquals(EfunCipher.encryptEfunData("pw2"), EfunDatabase.getSimpleString(again, "Efun.db", "LOGIN_PASSWORD"));
		request(again, 9, "binder", "x@example.com");
		waitFor(() -> "E-mail does not match the account".equals(ShadowToast.getTextOfLatestToast()));
		request(again, 9, "binder", "b@example.com");
		waitFor(() -> "The password has been sent to your e-mail".equals(ShadowToast.getTextOfLatestToast()));
		// The container stays open, and results holds only the first container's login.
		assertFalse(again.isFinishing());
		assertEquals(1, results.size());
	}

	/** A game whose channel settings are on, with an advertiser and the default partner. */
	public static class ChannelGame extends Activity {
		/**
		 * The wrapped Resources is built once, on first use. It answers the channel-enable id with
		 * "true" and the advertiser id with "admob", and passes every other id to the real
		 * resources.
		 */
		private Resources channel;

		@Override
		public Resources getResources() {
			if (channel == null) {
				Resources r = super.getResources();
				channel = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.efunChannelEnable ? "true" : id == R.string.efunChannelAdvertiser ? "admob" : super.getString(id);
					}
				};
			}
			return channel;
		}
	}

	@Test
	public void adsNamesGoWithTheLogin() throws Exception {
		// efunAds runs with ChannelGame before the login. The next login request recorded by
		// AccountStub must carry advertisersName "admob" and partnerName "efun".
		EfunPlatform.getInstance().efunAds(Robolectric.buildActivity(ChannelGame.class).setup().get());
		PageContainer page = open();
		request(page, 3, "fb-ads");
		waitFor(() -> page.isFinishing());
		assertEquals("admob", AccountStub.last.get("advertisersName"));
		assertEquals("efun", AccountStub.last.get("partnerName"));
	}

	@Test
	public void backGoesUpThenEndsWith1101() {
		PageContainer page = open();
		logo(page).getForMoreButton().performClick();
		ShadowLooper.idleMainLooper();
		// The first back press returns from the login screen to LOGO without finishing. The second
		// back press ends with code 1101 and finishes the container.
		page.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(page.getSupportFragmentManager().findFragmentByTag("LOGO").isVisible());
		assertFalse(page.isFinishing());

		page.onBackPressed();
		assertEquals("1101", results.get(0).getCode());
		assertTrue(page.isFinishing());
	}
}
