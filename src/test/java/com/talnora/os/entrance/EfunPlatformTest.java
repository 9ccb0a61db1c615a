/*
 * Checks that a Facebook feed share started through EfunPlatform ends in one listener callback per
 * attempt. A link to the local server reports success, and an empty link reports fail. Game
 * forwards onActivityResult to efunFbShareResult, and that is the only route by which the result
 * reaches the listener. For each attempt the test builds the share activity from the started
 * intent and delivers its result code and data back to the game.
 */
package com.talnora.os.entrance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnora.facebook.share.activity.EfunFacebookCommonUtil;
import com.talnora.os.callback.FbFeedCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EfunPlatformTest {

	/** The game hands the share's result on from its onActivityResult. */
	public static class Game extends Activity {
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			EfunPlatform.getInstance().efunFbShareResult(requestCode, resultCode, data);
		}
	}

	@Test
	public void shareEndsInSuccessOrFail() {
		final List<String> results = new ArrayList<String>();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// The order of the links fixes the expected order of results: success first, then fail.
		for (String link : new String[] { "http://127.0.0.1/game", "" }) {
			EfunPlatform.getInstance().efunFbShareFeed(game, link, "p.png", "name", "caption", "text", new FbFeedCallback.FbFeedListener() {
				@Override
				public void onSuccess() {
					results.add("success");
				}

				@Override
				public void onFail() {
					results.add("fail");
				}
			});
			ShadowActivity.IntentForResult it = shadowOf(game).getNextStartedActivityForResult();
			Activity share = Robolectric.buildActivity(EfunFacebookCommonUtil.class, it.intent).setup().get();
			// receiveResult runs Game.onActivityResult, which passes the result on to
			// efunFbShareResult.
			shadowOf(game).receiveResult(it.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
		}
		assertEquals(Arrays.asList("success", "fail"), results);
	}
}
