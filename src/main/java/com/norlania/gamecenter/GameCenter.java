/*
 * Wraps the OpenFeint SDK behind static calls that each fetch a lazily created singleton and
 * forward to an instance method. Authenticate posts work to the UI thread through the shared game
 * activity. That work initializes OpenFeint with the given credentials, marks the service
 * available, and registers a delegate that tracks sign-in. It also starts async requests that
 * store the achievement and leaderboard lists in static fields. Score and achievement calls build
 * SDK resource objects from plain ids and submit them, and their callbacks post result toasts back
 * on the UI thread. The show methods open the matching OpenFeint dashboard screen.
 */
package com.norlania.gamecenter;

import android.util.Log;
import android.widget.Toast;

import com.Claw.Android.ClawActivityCommon;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.CurrentUser;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.resource.User;
import com.openfeint.api.ui.Dashboard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameCenter
{
	public static final String TAG = "GameCenter";

	// -------------
	// Singleton access implementation
	// -------------
	private static GameCenter s_instance = null;

	/**
	 * Creates the instance and runs initialize on first use; every static entry point below goes
	 * through here, so they all share one pair of flags.
	 */
	public static GameCenter getInstance() {
		if (s_instance == null) {
			s_instance = new GameCenter();
			s_instance.initialize();
		}

		return s_instance;
	}

	/**
	 * Filled asynchronously by the list requests started in AuthenticateImpl and stays null until
	 * those requests succeed.
	 */
	private static List<Achievement> s_achievements = null;
	private static List<Leaderboard> s_leaderboards = null;

	/**
	 * Set and cleared only from the delegate registered in AuthenticateImpl.
	 */
	private boolean mIsAuthenticated = false;
	/**
	 * Set true right after OpenFeint.initialize is called on the UI thread, and never reset in
	 * this class.
	 */
	private boolean mIsAvailable = false;

	public GameCenter() { }

	public void initialize() 
	{  
	}

	public static boolean IsAvailable() {
		return getInstance().mIsAvailable;
	}

	public static boolean IsAuthenticated() {
		return getInstance().mIsAuthenticated;
	}

	/**
	 * Asks OpenFeint for the current user on every call rather than caching, so it yields null
	 * while no one is signed in.
	 */
	public static String GetPlayerId() {
		CurrentUser user = OpenFeint.getCurrentUser();
		return user == null ? null : user.userID();
	}

	// -------------
	// Authentication
	// -------------

	public static void Authenticate(
			String appName,
			String productKey,
			String productSecret,
			String appId)
	{
		GameCenter instance = GameCenter.getInstance();
		instance.AuthenticateImpl(appName, productKey, productSecret, appId);
	}

	/**
	 * The body is posted to the UI thread, so this returns before OpenFeint is initialized, and
	 * IsAvailable stays false until the posted runnable has run.
	 */
	public void AuthenticateImpl(
			final String appName,
			final String productKey,
			final String productSecret,
			final String appId) 
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Extra settings are passed to OpenFeintSettings as a string-keyed map alongside
				// the four credentials.
				Map<String, Object> options = new HashMap<String, Object>();
				options.put("SettingCloudStorageCompressionStrategy",
						"CloudStorageCompressionStrategyDefault");

				OpenFeintSettings settings = 
						new OpenFeintSettings(appName, productKey, productSecret, appId, options);

				// The delegate keeps IsAuthenticated in step with the player signing in and out.
				OpenFeint.initialize(ClawActivityCommon.mActivity, settings, new OpenFeintDelegate() {
					@Override
					public void userLoggedIn(CurrentUser user) { mIsAuthenticated = true; }

					@Override
					public void userLoggedOut(User user) { mIsAuthenticated = false; }
				});
				mIsAvailable = true;

				// Only onSuccess is overridden in both list callbacks, so a failed request leaves
				// the matching static list at null.
				Achievement.list(new Achievement.ListCB() {
					@Override
					public void onSuccess(List<Achievement> _achievements) { 
						s_achievements = _achievements; 
					}
				});

				Leaderboard.list(new Leaderboard.ListCB() {
					@Override
					public void onSuccess(List<Leaderboard> _leaderboards ) 
					{ 
						s_leaderboards = _leaderboards;
					}
				});
			}
		});
	}

	// -------------
	// Show Leaderboard
	// -------------
	public static void ShowLeaderboard(String leaderboardId) {
		GameCenter instance = GameCenter.getInstance();
		instance.ShowLeaderboardImpl(leaderboardId);
	}

	/**
	 * A null id opens the list of every leaderboard; any other value opens that single
	 * leaderboard.
	 */
	public void ShowLeaderboardImpl(String leaderboardId) 
	{
		if (leaderboardId == null) 
		{
			Log.i(TAG, "GameCenter:ShowLeaderboardImpl(): without category.");
			Dashboard.openLeaderboards();
		} 
		else 
		{
			Log.i(TAG, "GameCenter:ShowLeaderboardImpl(): with category: " +
					leaderboardId);
			Dashboard.openLeaderboard(leaderboardId);
		}
	}

	// -------------
	// Show Achievements
	// -------------
	public static void ShowAchievements() {
		GameCenter instance = GameCenter.getInstance();
		instance.ShowAchievementsImpl();
	}

	public void ShowAchievementsImpl() {
		Log.i(TAG, "GameCenter:ShowAchievementsImpl().");

		Dashboard.openAchievements();
	}

	// -------------
	// Submit Score
	// -------------
	public static void SubmitScore(String leaderboardId, int score) 
	{
		GameCenter instance = GameCenter.getInstance();
		// Passes a null blob, so the score is posted without attached data and ScoreUpdateCB
		// reports success straight from onSuccess.
		instance.SubmitScoreImpl(leaderboardId, score, null);
	}

	public void SubmitScoreImpl(final String leaderboardId, final int score) {
		SubmitScoreImpl(leaderboardId, score, null);
	}

	/**
	 * Builds a new Score and a Leaderboard handle from the id on each call; the player id is read
	 * at submit time, so it is null when nobody is signed in.
	 */
	public void SubmitScoreImpl(
			String leaderboardId,
			int score, 
			byte[] blob) 
	{
		Score sc = new Score(score, null);
		sc.blob = blob;
		Leaderboard lb = new Leaderboard(leaderboardId);
		sc.submitTo(lb, new ScoreUpdateCB(GameCenter.GetPlayerId(), sc));
	}

	// -------------
	// Update Achievement
	// -------------
	public static void SubmitAchievement(String achievementId, float progress) {
		GameCenter instance = GameCenter.getInstance();
		instance.SubmitAchievementImpl(achievementId, progress);
	}

	/**
	 * The progress value goes to updateProgression unchanged, with no range check here.
	 */
	public void SubmitAchievementImpl(
			String achievementId, float progress) 
	{
		Achievement ach = new Achievement(achievementId);
		ach.updateProgression(progress, 
				new AchievementUpdateCB(GameCenter.GetPlayerId(), 
						achievementId));
	}

	// -------------
	// Unlock Achievement
	// -------------
	public static void UnlockAchievement(String achievementId) {
		GameCenter instance = GameCenter.getInstance();
		instance.UnlockAchievementImpl(achievementId);
	}

	public void UnlockAchievementImpl(String achievementId) {
		Achievement ach = new Achievement(achievementId);
		// Each toast is posted through runOnUiThread, so it shows on the UI thread whichever
		// thread delivers the callback.
		ach.unlock(new Achievement.UnlockCB() { 
			@Override
			public void onSuccess(boolean newUnlock) {
				ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ClawActivityCommon.mActivity, "Achievement unlocked.", Toast.LENGTH_SHORT).show();
					}
				});
				achievementUnlockSuccess( newUnlock );
			}
			@Override
			public void onFailure( final String exceptionMessage ) 
			{
				ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ClawActivityCommon.mActivity, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					}
				});
				achievementUnlockFailure();
			}

			private final void achievementUnlockSuccess( boolean newUnlock )
			{
			}
			
			private final void achievementUnlockFailure()
			{
			}
		});
	}

	// -------------
	// Submit Score UI update
	// -------------
	private class ScoreUpdateCB extends Score.SubmitToCB {
		private String m_playerId;
		/**
		 * Kept so onSuccess can check whether a blob was attached and defer the success step until
		 * the blob upload finishes.
		 */
		private Score m_score;

		public ScoreUpdateCB(String playerId, Score score) { 
			m_playerId = playerId; 
			m_score = score; 
		}

		private final void scoreUploadSuccess()
		{
		}

		private final void scoreUploadFailure()
		{
		}

		/**
		 * Example: SubmitScore passes no blob, so this toast is followed at once by
		 * scoreUploadSuccess; with a blob, only the toast runs here and success waits for
		 * onBlobUploadSuccess.
		 */
		@Override
		public void onSuccess(boolean newHighScore) {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Score posted.", Toast.LENGTH_SHORT).show();
				}
			});
			// With a blob attached, success is reported once the blob upload finishes.
			if (m_score.blob == null) 
			{
				scoreUploadSuccess();
			}
		}

		@Override
		public void onFailure(final String exceptionMessage) {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
				}
			});
			// Both this path and a failed blob upload end in scoreUploadFailure.
			scoreUploadFailure();
		}

		/**
		 * Completes the success step that onSuccess skipped for a score carrying a blob.
		 */
		@Override
		public void onBlobUploadSuccess() {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Score blob data uploaded.", Toast.LENGTH_SHORT).show();
				}
			});
			scoreUploadSuccess();
		}

		@Override
		public void onBlobUploadFailure(final String exceptionMsg) {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Error: (" + exceptionMsg + " ) score blob uploading.", Toast.LENGTH_SHORT).show();
				}
			});
			scoreUploadFailure();
		}
	}

	// -------------
	// Submit achievement UI update
	// -------------
	private class AchievementUpdateCB
	extends Achievement.UpdateProgressionCB 
	{
		private String m_playerId;
		private String m_achievementId;

		public AchievementUpdateCB(String playerId, String achievementId) { 
			m_playerId = playerId; 
			m_achievementId = achievementId;
		}

		private final void achievementUploadSuccess( boolean complete )
		{
		}

		private final void achievementUploadFailure()
		{
		}

		/**
		 * Shows the same toast whether or not the achievement is now complete; the flag is only
		 * forwarded to achievementUploadSuccess.
		 */
		@Override
		public void onSuccess(boolean complete) {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Achievement updated.", Toast.LENGTH_SHORT).show();
				}
			});
			achievementUploadSuccess(complete);
		}

		@Override
		public void onFailure(final String exceptionMessage) {
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ClawActivityCommon.mActivity, "Error (" + exceptionMessage + ") updating achievement.", Toast.LENGTH_SHORT).show();
				}
			});
			achievementUploadFailure();
		}
	}
}
