/*
 * Checks GameCenter's bridge to OpenFeint. Authenticate stores the four settings and registers the
 * achievement and leaderboard list callbacks. The OpenFeint delegate tracks login state and player
 * id, and the Show calls open dashboard pages. Score and achievement submissions turn their
 * callbacks' success and failure into toasts. toast compares against the latest Robolectric toast,
 * so each check has to follow the callback that raised it.
 */
package com.norlania.gamecenter;

import static org.junit.Assert.*;

import com.norlania.GameHost;
import com.openfeint.api.*;
import com.openfeint.api.resource.*;
import com.openfeint.api.ui.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameCenterTest extends GameHost {
	static void toast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void authenticateAndShow() {
		// Clearing both callbacks first lets the assertNotNull checks below prove that
		// Authenticate set them, not an earlier test.
		Achievement.listCallback = null;
		Leaderboard.listCallback = null;
		GameCenter.Authenticate("n", "k", "s", "i");
		OpenFeintSettings s = OpenFeint.settings;
		assertEquals("n k s i", s.name + " " + s.key + " " + s.secret + " " + s.id);
		assertNotNull(Achievement.listCallback);
		assertNotNull(Leaderboard.listCallback);
		assertTrue(GameCenter.IsAvailable());
		OpenFeint.delegate.userLoggedIn(OpenFeint.currentUser = new CurrentUser("p"));
		assertTrue(GameCenter.IsAuthenticated());
		assertEquals("p", GameCenter.GetPlayerId());
		OpenFeint.delegate.userLoggedOut(OpenFeint.currentUser);
		assertFalse(GameCenter.IsAuthenticated());
		// A null id opens the list of all leaderboards; a given id opens that one leaderboard.
		GameCenter.ShowLeaderboard(null);
		assertEquals("leaderboards", Dashboard.opened);
		GameCenter.ShowLeaderboard("l");
		assertEquals("leaderboard l", Dashboard.opened);
		GameCenter.ShowAchievements();
		assertEquals("achievements", Dashboard.opened);
	}

	@Test
	public void submit() {
		GameCenter.SubmitScore("l", 5);
		Score s = Score.submitted;
		assertEquals("l 5", s.leaderboard.resourceID + " " + s.score);
		s.callback.onFailure("x");
		toast("Error (x) posting score.");
		byte[] blob = {1};
		GameCenter.getInstance().SubmitScoreImpl("l", 6, blob);
		s = Score.submitted;
		// assertSame shows the blob reaches the score as the very array that was passed in.
		assertSame(blob, s.blob);
		s.callback.onSuccess(true);
		toast("Score posted.");
		s.callback.onBlobUploadSuccess();
		toast("Score blob data uploaded.");
		GameCenter.SubmitAchievement("a", 0.5f);
		Achievement a = Achievement.pending;
		assertEquals("a 0.5", a.resourceID + " " + a.progress);
		a.updateCallback.onSuccess(true);
		toast("Achievement updated.");
		a.updateCallback.onFailure("x");
		toast("Error (x) updating achievement.");
		GameCenter.UnlockAchievement("u");
		a = Achievement.pending;
		a.unlockCallback.onSuccess(true);
		toast("Achievement unlocked.");
		a.unlockCallback.onFailure("x");
		toast("Error (x) unlocking achievement.");
		assertEquals("u", a.resourceID);
	}
}
