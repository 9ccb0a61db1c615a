/*
 * Tests the platform home page as a game opens it through the float's item 1001. setUp builds a
 * plain game activity and gives PlatformStub "en" home data for news, raiders and games. open
 * reuses createFloat, clicks the button and builds EfunPlatformMainActivity from the intent the
 * game started. The tests cover server data and the cache used at the next opening, that a
 * recreated activity shows one content page, and that opening the shop while logged out asks for
 * login, then loads a signed shop URL after the toggle broadcast.
 */
package com.talnora.enmulti.game.ui.fragment;

import static com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManagerTest.createFloat;
import static com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.entrance.EfunPlatformFloatViewManager;
import com.talnora.enmulti.game.ui.activity.WebViewActivity;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;
import com.talnora.stub.PlatformStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private Activity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Each call gives a platform, a section and then that section's titles. News gets two
		// entries, while raiders and games get one each.
		PlatformStub.setHome("en", "news", "Patch 1.2", "Event");
		PlatformStub.setHome("en", "raiders", "Boss guide");
		PlatformStub.setHome("en", "games", "Space Race");
	}

	/** 点浮窗的个人中心，打开平台界面 */
	private EfunPlatformMainActivity open(String area, String uid, boolean recharge) throws Exception {
		createFloat(game, area, uid, recharge).performClick();
		Intent it = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(EfunPlatformMainActivity.class, it).setup().get();
	}

	private View find(Activity a, String name) {
		return a.findViewById(EfunResourceUtil.findViewIdByName(a, name));
	}

	private String text(View v, int i) {
		return ((TextView) ((ViewGroup) v).getChildAt(i)).getText().toString();
	}

	@Test
	public void homeShowsServerDataAndCacheAtNextOpening() throws Exception {
		// Clearing DATA_HOME means this first opening has no cache. The later "REG_JP" opening
		// relies on the cache this opening writes.
		EfunDatabase.saveSimpleInfo(game, "platform.db", "DATA_HOME", "");
		EfunPlatformMainActivity a = open("REG_EN", "h1", false);
		View news = find(a, "summary_news");
		// Data arrives from the stub asynchronously, so the test waits for one child per news
		// title.
		waitFor(() -> ((ViewGroup) news).getChildCount() == 2);
		assertEquals("Patch 1.2", text(news, 0));
		assertEquals("Boss guide", text(find(a, "summary_raiders"), 0));
		// game_listview is a wrapper whose first child is the ListView. The single "games" title
		// gives a count of 1.
		ListView games = ((ListView) ((ViewGroup) find(a, "game_listview")).getChildAt(0));
		assertEquals(1, games.getCount());
		assertEquals(View.GONE, find(a, "loadingView").getVisibility());

		((ViewGroup) news).getChildAt(1).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/platform/web/news.shtml?platform=en&id=1&device=phone", web.getStringExtra("url"));
		games.performItemClick(null, 0, 0);
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("games.shtml?platform=en&id=0"));

		// 下次打开先显示缓存；服务器不认识该地区的平台时提示错误
		EfunPlatformMainActivity b = open("REG_JP", "h2", false);
		// The cached news shows before any response arrives. It is still shown after the error
		// toast, so a failed refresh keeps the cache.
		assertEquals("Patch 1.2", text(find(b, "summary_news"), 0));
		String error = EfunResourceUtil.findStringByName(b, "en_multi_toast_error");
		waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Patch 1.2", text(find(b, "summary_news"), 0));
	}

	@Test
	public void recreatedPlatformShowsOnePage() throws Exception {
		createFloat(game, "REG_EN", "h4", false).performClick();
		ActivityController<EfunPlatformMainActivity> c = Robolectric.buildActivity(EfunPlatformMainActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		((ListView) find(c.get(), "platform_menu")).performItemClick(null, 1, 1);
		ViewGroup pages = (ViewGroup) find(c.recreate().get(), "platform_content");
		assertEquals(1, pages.getChildCount());
	}

	@Test
	public void shopWhileLoggedOutAsksForLoginThenOpensSignedShop() throws Exception {
		createFloat(game, "REG_EN", "h3", true).performClick();
		Intent it = shadowOf(game).getNextStartedActivity();
		// With recharge true, the intent carries platformStatue true.
		assertTrue(it.getBooleanExtra("platformStatue", false));
		// 游戏注销玩家后打开平台
		EfunPlatformFloatViewManager.getInstance().efunDestoryFloatView(game);
		EfunPlatformMainActivity a = Robolectric.buildActivity(EfunPlatformMainActivity.class, it).setup().get();
		assertEquals(View.VISIBLE, find(a, "platform_menu").getVisibility());
		assertTrue(ShadowToast.showedToast(EfunResourceUtil.findStringByName(a, "en_multi_toast_login_first")));

		LoginInfoSaveUtil.getInstanse().setUid("p9");
		LoginInfoSaveUtil.getInstanse().setUserName("player9");
		// After the uid and user name are set, the toggle broadcast makes the platform show the
		// shop. The shop URL must carry userId=p9&, and a real HTTP request to it must get status
		// 200 from the stub server.
		a.sendBroadcast(new Intent("efun.game.platform.toggle"));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, find(a, "action_shop_layout").getVisibility());
		String url = shadowOf((WebView) find(a, "webview_shop")).getLastLoadedUrl();
		assertTrue(url.contains("userId=p9&"));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, conn.getResponseCode());
	}
}
