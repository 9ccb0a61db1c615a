package com.talnora.os.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.util.IabHelper;
import com.talnora.os.R;
import com.talnora.os.control.Controls;
import com.talnora.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

	private String result;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		Controls.instance().setAssignLanguage("en_US");
		// the listener EfunPlatform.efunGooglePlay registers
		EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener() {
			@Override
			public void efunWallet(EfunBaseWalletBean walletBean) {
				result = walletBean.getPurchaseState() == 100000 ? "OnSuccess" : "OnOthers";
			}
		});
	}

	/** Opens the screen with the extras efunGooglePlay gives it. */
	private BillingActivity open(String sku) {
		Bundle b = new Bundle();
		for (String key : new String[] { "userId", "creditId", "serverCode", "efunLevel", "efunRole", "remark" }) {
			b.putString(key, key + "1");
		}
		b.putString("paramSku", sku);
		b.putString("paramWing", "60");
		b.putString("paramMoney", "0.99");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class).putExtras(b);
		return Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
	}

	@Test
	public void unpaidPurchaseEndsInOnOthers() {
		BillingActivity activity = open("payone");
		assertEquals("Confirm your purchase", ((TextView) activity.findViewById(R.id.text_one)).getText().toString());
		assertEquals("0.99", ((TextView) activity.findViewById(R.id.money_text_view)).getText().toString());
		assertEquals("60", ((TextView) activity.findViewById(R.id.runestone_text_view)).getText().toString());
		activity.findViewById(R.id.enterLayout).performClick();
		assertEquals("OnOthers", result);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidPurchaseVerifiedByPayServerEndsInOnSuccess() throws Exception {
		IabHelper.setPurchase("paytwo");
		BillingActivity activity = open("paytwo");
		activity.findViewById(R.id.enterLayout).performClick();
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
			assertTrue(e.getMessage().contains("paramSku"));
		}
		assertNull(result);
	}
}
