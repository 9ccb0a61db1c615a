/*
 * Stand-in for Google Play Games (com.google.android.gms.games.Games): the API a GoogleApiClient is built with, and
 * the Leaderboards and Achievements it serves to a signed-in client. Submitted scores (the best of each
 * leaderboard), achievement increments and unlocks are kept in memory; the leaderboard and achievement screens are
 * given as intents.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	public static final Api API = new Api();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	public static final Map<String, Long> scores = new HashMap<String, Long>();
	public static final Map<String, Integer> steps = new HashMap<String, Integer>();
	public static final Set<String> unlocked = new HashSet<String>();

	private static void check(GoogleApiClient client) {
		if (!client.hasConnectedApi(API)) {
			throw new IllegalStateException("GoogleApiClient is not connected to the Games API");
		}
	}

	public static final class LeaderboardsApi {

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			check(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra(EXTRA_LEADERBOARD_ID,
					leaderboardId);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			check(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			check(client);
			Long best = scores.get(leaderboardId);
			if (best == null || score > best) {
				scores.put(leaderboardId, score);
			}
		}
	}

	public static final class AchievementsApi {

		public Intent getAchievementsIntent(GoogleApiClient client) {
			check(client);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public void increment(GoogleApiClient client, String achievementId, int numSteps) {
			check(client);
			Integer n = steps.get(achievementId);
			steps.put(achievementId, (n == null ? 0 : n) + numSteps);
		}

		public void unlock(GoogleApiClient client, String achievementId) {
			check(client);
			unlocked.add(achievementId);
		}
	}
}
