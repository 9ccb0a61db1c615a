/*
 * Tests the Google Play purchase screen that EfunPlatform.efunGooglePlay starts. pay calls it with
 * fixed order fields and records the listener's outcome in result. open first calls efunLogin,
 * then builds BillingActivity from the intent pay started. The tests cover paying before login, an
 * unpaid purchase ending in OnOthers, a purchase set up through IabHelper.setPurchase that
 * survives a recreate and ends in OnSuccess, and an empty SKU being rejected.
 */
package com.talnora.os.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talnora.googlepay.util.IabHelper;
import com.talnora.os.R;
import com.talnora.os.callback.OnPayListener;
import com.talnora.os.control.Controls;
import com.talnora.os.entrance.EfunPlatform;
import com.talnora.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

	private String result;
	private Activity game;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// Clearing the assigned language makes every test start as if no login had happened. That
		// is why pay alone starts nothing in purchaseBeforeLoginDoesNothing.
		Controls.instance().setAssignLanguage(null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** efunGooglePlay as the game calls it; returns what it started. */
	private Intent pay(String sku) {
		EfunPlatform.getInstance().efunGooglePlay(game, "userId1", "creditId1", "serverCode1", sku, "60", "0.99", "level1",
				"role1", "remark1", new OnPayListener() {
					@Override
					public void OnSuccess() {
						result = "OnSuccess";
					}

					@Override
					public void OnOthers() {
						result = "OnOthers";
					}
				});
		return shadowOf(game).getNextStartedActivity();
	}

	/** After efunLogin (it sets the language efunGooglePlay checks), opens the purchase screen. */
	private BillingActivity open(String sku) {
		EfunPlatform.getInstance().efunLogin(game, null);
		// efunLogin starts its own activity. Taking it off the queue makes pay's
		// getNextStartedActivity return the purchase intent.
		shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(BillingActivity.class, pay(sku)).setup().get();
	}

	@Test
	public void purchaseBeforeLoginDoesNothing() {
		assertNull(pay("payone"));
		assertNull(result);
	}

	@Test
	public void unpaidPurchaseEndsInOnOthers() {
		BillingActivity activity = open("payone");
		// The screen shows the "0.99" and "60" values that pay passed in.
		assertEquals("Confirm your purchase", ((TextView) activity.findViewById(R.id.text_one)).getText().toString());
		assertEquals("0.99", ((TextView) activity.findViewById(R.id.money_text_view)).getText().toString());
		assertEquals("60", ((TextView) activity.findViewById(R.id.runestone_text_view)).getText().toString());
		activity.findViewById(R.id.enterLayout).performClick();
		assertEquals("OnOthers", result);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidPurchaseOnRecreatedScreenEndsInOnSuccess() throws Exception {
		// Only this test registers its SKU with IabHelper, and only this test expects OnSuccess.
		IabHelper.setPurchase("paytwo");
		EfunPlatform.getInstance().efunLogin(game, null);
		shadowOf(game).getNextStartedActivity();
		// 购买前旋转：重建的页面仍把结果交给游戏
		BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, pay("paytwo")).setup().recreate().get();
		assertNull(result);
		activity.findViewById(R.id.enterLayout).performClick();
		// The success callback arrives asynchronously, so the test polls up to 250 times, 20 ms
		// apart.
		for (int i = 0; i < 250 && result == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals("OnSuccess", result);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptySkuIsRefused() {
		try {
			open("");
			fail();
		} catch (RuntimeException e) {
			// The rejection surfaces as a RuntimeException whose message names paramSku, and no
			// callback runs.
			assertTrue(e.getMessage().contains("paramSku"));
		}
		assertNull(result);
	}
}
