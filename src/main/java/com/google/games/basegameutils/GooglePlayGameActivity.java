/*
 * Runs one Google Play Games action chosen by the string extra under GOOGLE_PALY_GAME_FLAG, then
 * closes itself. onCreate copies the intent extras into fields and finishes at once if the flag is
 * empty. Once BaseGameActivity reports a sign-in result, onSignInFailed just finishes, while
 * onSignInSucceeded dispatches on the flag to show leaderboard or achievement screens, submit
 * scores, or unlock or increment achievements, and then finishes. Every helper does nothing unless
 * isSignedIn() is true at call time.
 */
package com.google.games.basegameutils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlayGameActivity extends BaseGameActivity {
	public static String TAG = "google+";
	/**
	 * Request codes passed to startActivityForResult for the achievements, all-leaderboards and
	 * single-leaderboard screens.
	 */
	private int REQUEST_ACHIEVEMENTS = 10000;
	private int REQUEST_LEADERBOARDS = 10001;
	private int REQUEST_LEADERBOARD = 10002;
	public static final String GOOGLE_PALY_GAME_FLAG = "GOOGLE_PALY_GAME_FLAG";
	public static final String GOOGLE_PALY_GAME_SHOWLEADERBOADER = "google_paly_game_showleaderboader";
	public static final String GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS = "google_paly_game_showallleaderboaders";
	public static final String GOOGLE_PALY_GAME_SHOWACHIEVEMENTS = "google_paly_game_showachievements";
	public static final String GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE = "google_paly_game_addleaderboader_score";
	public static final String GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE_JSON = "google_paly_game_addleaderboader_score_json";
	public static final String GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP = "google_paly_game_unlockachievement_nostep";
	public static final String GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP = "google_paly_game_unlockachievement_yesstep";
	private boolean operation = false;
	private String extra = "";
	private String leaderboaderId = "";
	private String achievementId = "";
	private String leaderboaderJson = "";
	private String leaderboaderJsonKey = "";
	private Long score = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Absent string extras come back as null, so these fields lose their "" defaults when the
		// caller omits them.
		extra = getIntent().getStringExtra(GOOGLE_PALY_GAME_FLAG);
		leaderboaderId = getIntent().getStringExtra("leaderboaderId");
		achievementId = getIntent().getStringExtra("achievementId");
		leaderboaderJson = getIntent().getStringExtra("leaderboaderjsondata");
		leaderboaderJsonKey = getIntent().getStringExtra(
				"leaderboaderjsondatakey");
		score = getIntent().getLongExtra("score", 0L);
		EfunLogUtil.logI(TAG, extra + " " + leaderboaderId + " " + achievementId
				+ " " + score);
		// TextUtils.isEmpty treats null as empty, so a launch without a flag finishes before any
		// sign-in work matters.
		if(TextUtils.isEmpty(extra)){
			finish();
		}
	}

	@Override
	public void onSignInFailed() {
		Log.i(TAG, "登陆失败:" + isSignedIn());
		finish();
	}

	/**
	 * Expects an object like {"lb":[{"id":"a","score":5}]} with key "lb" and returns {a=5}.
	 * Returns null for empty input or on any JSONException, such as a missing key, an entry
	 * without "id", or a non-numeric score. A repeated id keeps the last score:
	 * [{"id":"a","score":5},{"id":"a","score":7}] gives {a=7}.
	 */
	private Map<String, Long> parseExtraJsonData(Context context,
			String jsonData, String key) {
		Map<String, Long> map = null;

		if (EfunStringUtil.isEmpty(jsonData))
			return map;

		try {
			EfunLogUtil.logI("json data: " + jsonData);

			JSONObject jobj = new JSONObject(jsonData);
			JSONArray jArray = jobj.getJSONArray(key);
			map = new HashMap<String, Long>();

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jo = jArray.getJSONObject(i);
				map.put(jo.getString("id"), jo.getLong("score"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any entries already parsed are discarded, so a single bad entry drops the whole
			// batch.
			map = null;
		}

		return map;
	}

	/**
	 * Uses the same shape and failure rules as parseExtraJsonData, but reads only "id". Duplicate
	 * ids are kept in order.
	 */
	private List<String> parseAchievementExtraJsonData(Context context,
			String jsonData, String key) {

		List<String> list = null;

		if (EfunStringUtil.isEmpty(jsonData))
			return list;

		try {
			EfunLogUtil.logI("json data: " + jsonData);

			JSONObject jobj = new JSONObject(jsonData);
			JSONArray jArray = jobj.getJSONArray(key);
			list = new ArrayList<String>();

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jo = jArray.getJSONObject(i);
				list.add(jo.getString("id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}

	@Override
	public void onSignInSucceeded() {
		EfunLogUtil.logI(TAG, "登陆成功:" + isSignedIn());
		EfunLogUtil.logI(TAG, extra + " " + leaderboaderId + " " + achievementId
				+ " " + score);
		if (GOOGLE_PALY_GAME_SHOWALLLEADERBOADERS.equals(extra)) {
			showAllLeaderboaders();
		} else if (GOOGLE_PALY_GAME_SHOWLEADERBOADER.equals(extra)) {
			showLeaderboader(leaderboaderId);
		} else if (GOOGLE_PALY_GAME_SHOWACHIEVEMENTS.equals(extra)) {
			showAchievement();
		} else if (GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE.equals(extra)) {
			submitScore(leaderboaderId, score);
		} else if (GOOGLE_PALY_GAME_ADDLEADERBOADER_SCORE_JSON.equals(extra)) {
			// The scores are submitted in HashMap order, which is unspecified.
			Map<String, Long> datamap = parseExtraJsonData(this,
					leaderboaderJson, leaderboaderJsonKey);
			if (datamap != null && !datamap.isEmpty()) {
				for (Map.Entry<String, Long> entry : datamap.entrySet()) {
					submitScore(entry.getKey(), entry.getValue());
				}
			}
			// The all-leaderboards screen opens even when parsing yielded nothing.
			showAllLeaderboaders();
		} else if (GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_NOSTEP.equals(extra)) {
			// 单个成就ID直接解锁，{"achievement":[{"id":...}]} 形式按列表解锁
			List<String> achievementIds = EfunStringUtil.isEmpty(achievementId) || achievementId.trim().startsWith("{")
					? parseAchievementExtraJsonData(this, achievementId, "achievement") : Arrays.asList(achievementId);
			// A null list, from empty input or bad JSON, unlocks nothing, yet the achievements
			// screen still opens.
			if (achievementIds != null && !achievementIds.isEmpty()) {
				for (String id : achievementIds) {
					unlockAchievementNoStep(id);
				}
			}
			showAchievement();
		} else if (GOOGLE_PALY_GAME_UNLOCKACHIEVEMENT_YESSTEP.equals(extra)) {
			// Each launch with this flag adds exactly one step.
			unlockAchievementYesStep(achievementId);
		}
		// Reached for every flag, including values that match no branch.
		finish();
	}

	private void showLeaderboader(String leaderboaderId) {
		if (isSignedIn())
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(), leaderboaderId), REQUEST_LEADERBOARD);
	}

	/**
	 * @param leaderboaderId
	 * @param score
	 */
	private void submitScore(String leaderboaderId, long score) {
		// The submission result is not observed, so a failed submit goes unnoticed here.
		if (isSignedIn())
			Games.Leaderboards.submitScore(getApiClient(), leaderboaderId,
					score);
	}

	/**
	 * 展示所有排行榜
	 */
	private void showAllLeaderboaders() {
		if (isSignedIn())
			startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
					REQUEST_LEADERBOARDS);
	}

	/**
	 * 成就阀值模式更新
	 * 
	 * @param achievementId
	 */
	private void unlockAchievementYesStep(String achievementId) {
		// Adds one step per call; an id that does not name an incremental achievement is not
		// checked here.
		if (isSignedIn())
			Games.Achievements.increment(getApiClient(), achievementId, 1);
	}

	/**
	 * 成就非阀值模式完成
	 * 
	 * @param achievementId
	 */
	private void unlockAchievementNoStep(String achievementId) {
		if (isSignedIn())
			Games.Achievements.unlock(getApiClient(), achievementId);
	}

	/**
	 * 打开成就
	 */
	private void showAchievement() {
		if (isSignedIn())
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(getApiClient()),
					REQUEST_ACHIEVEMENTS);
	}

}
