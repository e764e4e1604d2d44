/* Stand-in for OpenFeint's dashboard: opened names the screen last opened. */
package com.openfeint.api.ui;

public class Dashboard {
	public static String opened;

	public static void openLeaderboards() {
		opened = "leaderboards";
	}

	public static void openLeaderboard(String leaderboardId) {
		opened = "leaderboard " + leaderboardId;
	}

	public static void openAchievements() {
		opened = "achievements";
	}
}
