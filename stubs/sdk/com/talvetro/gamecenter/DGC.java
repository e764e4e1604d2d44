/* Stand-in for the DGC game center: it keeps what the game hands it (the delegate, game
 * properties, scores, achievements, the screen last opened, checkpoint callbacks) and calls nothing
 * back on its own. showExit opens the game's exit screen, SkynetExitActivity, which answers the
 * held exit callback. */
package com.talvetro.gamecenter;

import android.app.Activity;
import android.content.Intent;

import com.talvetro.gamecenter.ui.SkynetExitActivity;
import com.talvetro.gc.DGCInternal;

import java.util.HashMap;
import java.util.Map;

public class DGC {
	public interface ExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface CheckpointCallback {
		void onCheckPointFinished(String errorMessage);

		void onCheckPointFailed(String errorMessage);
	}

	public static Activity activity;
	public static DGCSettings settings;
	public static DGCDelegate delegate;
	/** The name of the screen last opened, such as "mall" or "leaderboard ID". */
	public static String screen;
	public static boolean operaterVersion, soundEnabled, gamePropertyRequested;
	public static final HashMap<String, String> gameProperty = new HashMap<String, String>();
	public static final Map<String, Float> scores = new HashMap<String, Float>();
	public static final Map<String, Float> achievements = new HashMap<String, Float>();
	public static final Map<String, CheckpointCallback> checkpoints = new HashMap<String, CheckpointCallback>();

	public static void initialize(Activity context, DGCSettings dgcSettings, DGCDelegate dgcDelegate) {
		activity = context;
		settings = dgcSettings;
		delegate = dgcDelegate;
	}

	public static void getGameProperty() {
		gamePropertyRequested = true;
	}

	public static void setGameProperty(HashMap<String, String> properties) {
		gameProperty.putAll(properties);
	}

	public static void checkpoint(String name, CheckpointCallback callback) {
		checkpoints.put(name, callback);
	}

	public static void reportScore(float score, String leaderboard) {
		scores.put(leaderboard, score);
	}

	public static void updateAchievement(float percentage, String achievement) {
		achievements.put(achievement, percentage);
	}

	public static boolean isOperaterVersion() {
		return operaterVersion;
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static void showExit(ExitCallback callback) {
		DGCInternal.exitCallback = callback;
		activity.startActivity(new Intent(activity, SkynetExitActivity.class));
	}

	public static void showMall() {
		screen = "mall";
	}

	public static void showLeaderboards() {
		screen = "leaderboards";
	}

	public static void showLeaderboard(String leaderboard) {
		screen = "leaderboard " + leaderboard;
	}

	public static void showAchievements() {
		screen = "achievements";
	}

	public static void showDashboard() {
		screen = "dashboard";
	}

	public static void showMoreGames() {
		screen = "more games";
	}

	public static void showAdOffers() {
		screen = "ad offers";
	}

	public static void showGuidePage() {
		screen = "guide";
	}

	public static void showAbout() {
		screen = "about";
	}
}
