/*
 * Drives PropellerActivity through the Propeller SDK's listener and checks the calls that reach
 * the native game. Each test launches the SDK screen from the game, builds the started activity
 * with a set challenge count, feeds a match, exit or failure to the listener, and reads the native
 * lines through nativeLines. The SDK is one static instance, so tests reset the parts they depend
 * on.
 */
package com.norlania.Propeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.norlania.GameHost;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.grantoo.lib.propeller.PropellerSDK;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PropellerTest extends GameHost {
	private final PropellerSDK sdk = PropellerSDK.instance();

	private ActivityController<PropellerActivity> open() {
		// Set before the activity starts, so its setup reports this count to the native side.
		sdk.challengeCounts = 2;
		// Builds the activity from the intent the game last started, so launchPropellerSDK1 must
		// come first.
		return Robolectric.buildActivity(PropellerActivity.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	private void match(String params) {
		Bundle b = new Bundle();
		b.putString("tournamentID", "t1");
		b.putString("matchID", "m1");
		b.putString("paramsJSON", params);
		// Plays the SDK's match callback for tournament t1 and match m1.
		sdk.listener.sdkCompletedWithMatch(b);
	}

	@Test
	public void initializeSetsUpSdk() {
		PropellerSDK.gameId = PropellerSDK.gameSecret = sdk.orientation = null;
		PropellerActivity.initialize();
		assertEquals(Arrays.asList("YOUR_PROPELLER_GAME_ID", "YOUR_PROPELLER_GAME_SECRET", "landscape"),
				Arrays.asList(PropellerSDK.gameId, PropellerSDK.gameSecret, sdk.orientation));
	}

	@Test
	public void matchStartsGame() {
		// Cleared so the test shows that opening the activity installs a listener.
		sdk.listener = null;
		PropellerInterface.launchPropellerSDK1();
		PropellerActivity a = open().get();
		// By the time the activity is up, two challenge count lines have arrived.
		assertEquals(Arrays.asList("setChallengeCount(2)", "setChallengeCount(2)"), nativeLines());
		assertNull(sdk.matchResult);
		match("{\"options\":{\"stage\":3}}");
		// A match with a stage starts the game at that stage, then reports status true and restore
		// status 1.
		assertEquals(Arrays.asList("setChallengeCount(2)", "startGameWithParams(t1, 3)",
				"setPropellerStatus(true)", "getPBankRestoreStatus(1)"), nativeLines());
		assertTrue(a.isFinishing());
		PropellerInterface.launchPropellerSDK1();
		a = open().get();
		nativeLines();
		// Without a stage only the challenge count arrives and no game starts, yet the activity
		// still finishes.
		match("{\"options\":{}}");
		assertEquals(Arrays.asList("setChallengeCount(2)"), nativeLines());
		assertTrue(a.isFinishing());
	}

	@Test
	public void exitAndFailureReportStatusFalse() {
		for (int i = 0; i < 2; i++) {
			PropellerInterface.launchPropellerSDK1();
			PropellerActivity a = open().get();
			nativeLines();
			// Exit and failure must both give the same three lines.
			if (i == 0) sdk.listener.sdkCompletedWithExit();
			else sdk.listener.sdkFailed("down", new Bundle());
			assertEquals(Arrays.asList("setPropellerStatus(false)", "getPBankRestoreStatus(0)",
					"setChallengeCount(2)"), nativeLines());
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void scoreCarriesStoredMatchId() {
		PropellerInterface.launchPropellerSDK1();
		open();
		match("{\"options\":{\"stage\":1}}");
		PropellerInterface.sendScore(42);
		// The result is checked after the screen reopens, and carries the ids stored by the
		// earlier match with the score.
		open();
		assertEquals("t1 m1", sdk.matchResult.getString("tournamentID") + " " + sdk.matchResult.getString("matchID"));
		assertEquals(42L, sdk.matchResult.getLong("score"));
	}

	@Test
	public void challengeCountReachesNative() throws Exception {
		PropellerActivity.initialize();
		sdk.challengeCounts = 4;
		PropellerActivity.callToSyncChallenges();
		// Initialize and the sync each pass the count to the native side.
		assertEquals(Arrays.asList("setChallengeCount(4)", "setChallengeCount(4)"), nativeLines());
		// drop receivers that earlier tests left registered
		Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
		f.setAccessible(true);
		// With the static singleton null, getInstance builds a fresh manager.
		f.set(null, null);
		PropellerInterface.launchPropellerSDK1();
		ActivityController<PropellerActivity> c = open();
		nativeLines();
		Intent count = new Intent("PropellerSDKChallengeCountChanged").putExtra("count", 5);
		LocalBroadcastManager.getInstance(game).sendBroadcast(count);
		assertEquals(Arrays.asList("setChallengeCount(5)"), nativeLines());
		// Once paused, the activity no longer reacts to the count broadcast.
		c.pause();
		LocalBroadcastManager.getInstance(game).sendBroadcast(count);
		assertEquals(Collections.emptyList(), nativeLines());
	}
}
