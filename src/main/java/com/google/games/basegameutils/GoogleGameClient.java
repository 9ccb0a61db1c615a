/*
 * Turns each leaderboard or achievement request into an Intent that starts GooglePlayGameActivity
 * from the caller's activity, with the GOOGLE_PALY_GAME_FLAG extra choosing the operation and
 * other named extras carrying its arguments. Every method builds a fresh Intent and returns right
 * after startActivity, so no result or success signal comes back to the caller. No state is shared
 * between calls.
 */
package com.google.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

public class GoogleGameClient {
	/**
	 * 打开单个排行榜
	 * 
	 * @param act
	 * @param leaderboaderId
	 */
	public static void showLeaderboader(Activity act, String leaderboaderId) {
		// Passing an Activity as the context lets startActivity run without adding a new-task
		// flag.
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWLEADERBOADER);
		// The extra key strings here are plain literals, so they must stay identical to the keys
		// the receiving activity reads.
		intent.putExtra("leaderboaderId", leaderboaderId);
		act.startActivity(intent);
	}

	/**
	 * 提交单个排行榜数据
	 * 
	 * @param act
	 * @param leaderboaderId
	 * @param score
	 */
	public static void submitScore(Activity act, String leaderboaderId,
			long score) {
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE);
		intent.putExtra("leaderboaderId", leaderboaderId);
		// The score goes in as a long extra, so the reader has to fetch it with a long getter to
		// get the value back.
		intent.putExtra("score", score);
		act.startActivity(intent);
	}

	/**
	 * 提交多个排行榜jsondata里面包含多个排行榜id和分值信息
	 * 
	 * @param act
	 * @param jsondata
	 * @param jsonkey
	 */
	public static void submitScore(Activity act, String jsondata, String jsonkey) {
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		// Unlike the single-score overload, no id or score is checked here; the JSON text and its
		// key pass through unparsed.
		intent.putExtra(
				GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE_JSON);
		intent.putExtra("leaderboaderjsondata", jsondata);
		intent.putExtra("leaderboaderjsondatakey", jsonkey);
		act.startActivity(intent);
	}

	/**
	 * 打开所有排行榜
	 * 
	 * @param act
	 */
	public static void showAllLeaderboaders(Activity act) {
		// Only the flag is sent, since this request has no arguments.
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS);
		act.startActivity(intent);
	}

	/**
	 * 成就阀值模式更新
	 * 
	 * @param act
	 * @param achievementId
	 */
	public static void unlockAchievementYesStep(Activity act,
			String achievementId) {
		// This method and the next send the same achievementId extra and differ only in the flag
		// value.
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP);
		intent.putExtra("achievementId", achievementId);
		act.startActivity(intent);
	}

	/**
	 * 成就非阀值模式完成
	 * 
	 * @param act
	 * @param achievementId
	 */
	public static void unlockAchievementNoStep(Activity act,
			String achievementId) {
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP);
		intent.putExtra("achievementId", achievementId);
		act.startActivity(intent);
	}
	/**
	 * 打开成就
	 * @param act
	 */
	public static void showAchievement(Activity act) {
		// Like showAllLeaderboaders, this sends only the flag and no id.
		Intent intent = new Intent(act, GooglePlayGameActivity.class);
		intent.putExtra(GooglePlayGameActivity.GOOGLE_PALY_GAME_FLAG,
				GooglePlayGameActivity.GOOGLE_PALY_GAME_SHOWACHIEVEMENTS);
		act.startActivity(intent);
	}
	
	

}
