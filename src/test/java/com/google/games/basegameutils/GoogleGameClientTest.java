/*
 * Checks GoogleGameClient end to end under Robolectric: each call starts GooglePlayGameActivity,
 * the helpers run it until it finishes, and the tests inspect the scores, achievement steps and
 * unlocks recorded in static sets on Games, plus the screen it opened next. Toggling
 * GoogleApiClient.signInFails drives the sign-in resolution path.
 */
package com.google.games.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameClientTest {

	private Activity game;

	@Before
	public void setUp() {
		// The activity GoogleGameClient is called from; its started intents are read back through
		// its shadow.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Static records carry over between tests, so each test starts with them empty and sign-in
		// succeeding.
		Games.scores.clear();
		Games.steps.clear();
		Games.unlocked.clear();
		GoogleApiClient.signInFails = false;
	}

	/** Starts the activity GoogleGameClient asked for, lets it sign in, and returns the screen it opened (or null). */
	private Intent runStarted() {
		Intent started = shadowOf(game).getNextStartedActivity();
		// Fails unless the client asked for GooglePlayGameActivity.
		assertEquals(GooglePlayGameActivity.class.getName(), started.getComponent().getClassName());
		GooglePlayGameActivity act = Robolectric.buildActivity(GooglePlayGameActivity.class, started).setup().get();
		// Lets posted sign-in callbacks and work run before checking the result.
		ShadowLooper.idleMainLooper();
		// Every request must finish the helper activity, with or without a screen to show.
		assertTrue(act.isFinishing());
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void submitScore() {
		GoogleGameClient.submitScore(game, "board1", 42L);
		runStarted();
		assertEquals(Long.valueOf(42), Games.scores.get("board1"));
	}

	@Test
	public void submitJsonScoresThenShowAllLeaderboards() {
		// Example: both entries under the key "leadbord" are submitted, b1 with 10 and b2 with 20,
		// and then all leaderboards are opened.
		GoogleGameClient.submitScore(game, "{\"leadbord\":[{\"id\":\"b1\",\"score\":10},{\"id\":\"b2\",\"score\":20}]}",
				"leadbord");
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", runStarted().getAction());
		assertEquals(Long.valueOf(10), Games.scores.get("b1"));
		assertEquals(Long.valueOf(20), Games.scores.get("b2"));
	}

	@Test
	public void incrementAchievement() {
		GoogleGameClient.unlockAchievementYesStep(game, "ach1");
		runStarted();
		assertEquals(Integer.valueOf(1), Games.steps.get("ach1"));
	}

	@Test
	public void unlockAchievementsThenShowAchievements() {
		// A JSON list unlocks every id in it and then opens achievements; the later plain id
		// unlocks just that one.
		GoogleGameClient.unlockAchievementNoStep(game, "{\"achievement\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]}");
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", runStarted().getAction());
		assertEquals(new HashSet<String>(Arrays.asList("a1", "a2")), Games.unlocked);
		GoogleGameClient.unlockAchievementNoStep(game, "a3");
		runStarted();
		assertTrue(Games.unlocked.contains("a3"));
	}

	@Test
	public void showScreens() {
		GoogleGameClient.showLeaderboader(game, "board1");
		assertEquals("board1", runStarted().getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		GoogleGameClient.showAllLeaderboaders(game);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", runStarted().getAction());
		GoogleGameClient.showAchievement(game);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", runStarted().getAction());
	}

	/** Starts the activity GoogleGameClient asked for, whose sign-in fails, and answers the sign-in screen it opens. */
	private GooglePlayGameActivity answerSignIn(int resultCode) {
		// Sign-in fails while the activity connects, so it must open the sign-in screen.
		GoogleApiClient.signInFails = true;
		GooglePlayGameActivity act = Robolectric.buildActivity(GooglePlayGameActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		Intent signIn = shadowOf(act).getNextStartedActivity();
		assertEquals("com.google.android.gms.games.SIGN_IN", signIn.getAction());
		// Reset before answering, so a reconnect after RESULT_OK succeeds.
		GoogleApiClient.signInFails = false;
		shadowOf(act).receiveResult(signIn, resultCode, null);
		ShadowLooper.idleMainLooper();
		assertTrue(act.isFinishing());
		return act;
	}

	@Test
	public void failedSignInOpensSignIn() {
		GoogleGameClient.submitScore(game, "{\"leadbord\":[{\"id\":\"b1\",\"score\":10}]}", "leadbord");
		// A cancelled sign-in opens no screen and submits nothing.
		assertNull(shadowOf(answerSignIn(Activity.RESULT_CANCELED)).getNextStartedActivity());
		assertTrue(Games.scores.isEmpty());
		GoogleGameClient.submitScore(game, "board1", 42L);
		// RESULT_OK reconnects, and the pending score is submitted after that.
		answerSignIn(Activity.RESULT_OK);
		assertEquals(Long.valueOf(42), Games.scores.get("board1"));
	}

	@Test
	public void malformedJsonSubmitsNothing() {
		// The second entry has no score, and the first entry is not submitted either: one bad
		// entry stops the whole list.
		GoogleGameClient.submitScore(game, "{\"leadbord\":[{\"id\":\"b1\",\"score\":10},{\"id\":\"b2\"}]}", "leadbord");
		runStarted();
		assertTrue(Games.scores.isEmpty());
	}
}
