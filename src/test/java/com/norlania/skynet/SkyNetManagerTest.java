/*
 * Tests SkyNetManager, the bridge from the native game to the DGC game center, its payment API and
 * the exit prompts. It reads static fields on the DGC side and the native calls returned by
 * nativeLines. Each test starts with initSkynet on the host activity and an empty "checkpoint"
 * preferences file, where the checkpoint flags are kept.
 */
package com.norlania.skynet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.emagsoftware.gamebilling.api.GameInterface;
import clawapp.NativeGame;

import com.Claw.Android.ClawActivity;
import com.norlania.GameHost;
import com.talvetro.gamecenter.DGC;
import com.talvetro.gamecenter.payment.PaymentAPI;
import com.talvetro.gamecenter.resource.Player;
import com.talvetro.gamecenter.ui.SkynetExitActivity;
import com.talvetro.gc.DGCInternal;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SkyNetManagerTest extends GameHost {
	SkyNetManager sky = SkyNetManager.getInstance();
	SharedPreferences flags;

	@Before
	public void init() {
		sky.initSkynet(game);
		flags = game.getSharedPreferences("checkpoint", 0);
		flags.edit().clear().commit();
	}

	@Test
	public void loginSyncsProductsAndMarksCheckpoints() {
		PaymentAPI pay = PaymentAPI.getInstance(game);
		pay.offline = false;
		pay.catalog.clear();
		pay.catalog.addAll(Arrays.asList("a", "b"));
		pay.paid.clear();
		pay.paid.add("a");
		DGC.gamePropertyRequested = false;
		// On login each catalog product is synced in catalog order: a paid one is added and an
		// unpaid one cleaned, and the game property is then requested.
		DGC.delegate.onUserLoggedIn(new Player("p"));
		assertEquals(Arrays.asList("nativeOnProductsSyncedAdd(a)", "nativeOnProductsSyncedClean(b)"), nativeLines());
		assertTrue(DGC.gamePropertyRequested);
		pay.offline = true;
		// With the payment API offline, the same login only reports the sync as failed.
		DGC.delegate.onUserLoggedIn(new Player("p"));
		assertEquals(Arrays.asList("nativeOnProductsSyncFailed()"), nativeLines());
		pay.offline = false;
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("point_weibo", "ok");
		// Only a property present in the fetched map sets its flag, so point_photo, which is
		// absent, stays false.
		DGC.delegate.onGamePropertyFetched(props);
		assertTrue(flags.getBoolean("point_weibo", false));
		assertFalse(flags.getBoolean("point_photo", false));
	}

	@Test
	public void purchase() {
		PaymentAPI pay = PaymentAPI.getInstance(game);
		pay.paid.clear();
		pay.paid.add("gold");
		SkyNetManager.purchaseProduct("gold", 3);
		SkyNetManager.purchaseProduct("com.norlania.ms.rage", 1);
		SkyNetManager.purchaseProduct("com.norlania.ms.relive", 1);
		SkyNetManager.purchaseProduct("com.norlania.ms.gem", 1);
		// Gold is reported bought with quantity 1 for the 3 asked. The unpaid rage and relive fail
		// with "not paid", while the unpaid gem adds no line.
		assertEquals(Arrays.asList("nativeOnProductPurchased(gold, 1)",
				"nativeOnProductFailed(com.norlania.ms.rage, not paid)",
				"nativeOnProductFailed(com.norlania.ms.relive, not paid)"), nativeLines());
	}

	private String screen(Runnable open) {
		// Clearing the screen first means a null result shows the action opened no DGC screen, as
		// openAbout does when isShowWeb is set.
		DGC.screen = null;
		open.run();
		return DGC.screen;
	}

	@Test
	public void screens() {
		assertEquals("mall", screen(SkyNetManager::showMall));
		assertEquals("leaderboards", screen(SkyNetManager::showLeaderboards));
		assertEquals("leaderboard lb", screen(() -> SkyNetManager.showLeaderboard("lb")));
		assertEquals("achievements", screen(SkyNetManager::showAchievements));
		assertEquals("dashboard", screen(SkyNetManager::showDashboard));
		assertEquals("more games", screen(SkyNetManager::showMoreGame));
		assertEquals("more games", screen(SkyNetManager::openMoreGame));
		assertEquals("guide", screen(SkyNetManager::openHelp));
		assertEquals("ad offers", screen(SkyNetManager::showAdOffers));
		assertEquals("about", screen(SkyNetManager::openAbout));
		SkyNetConfig.isShowWeb = true;
		try {
			assertNull(screen(SkyNetManager::openAbout));
		} finally {
			// The reset sits in finally so a failed assertion does not leave web mode on for other
			// tests.
			SkyNetConfig.isShowWeb = false;
		}
	}

	@Test
	public void scoresAndSettings() {
		SkyNetManager.reportScore("lb", 5f);
		SkyNetManager.updateAchievement("ach", 50f);
		assertEquals(5f, DGC.scores.get("lb"), 0);
		assertEquals(50f, DGC.achievements.get("ach"), 0);
		DGC.operaterVersion = true;
		// isOperaterVersion answers 0 when DGC reports an operator version and 1 when it does not.
		assertEquals(0, SkyNetManager.isOperaterVersion());
		DGC.operaterVersion = false;
		assertEquals(1, SkyNetManager.isOperaterVersion());
		DGC.soundEnabled = true;
		assertEquals(1, SkyNetManager.isSoundEnabled());
		SkyNetManager.setSoundEnableF();
		assertFalse(SkyNetManager.isSoundEnable);
		SkyNetManager.setSoundEnable();
		assertTrue(SkyNetManager.isSoundEnable);
		DGC.soundEnabled = false;
		assertEquals(0, SkyNetManager.isSoundEnabled());
		NativeGame.reload = false;
		// With reload false, load gives false. The native call it made is the nativeReload line
		// read below, after reload is set back to true for later tests.
		assertFalse(sky.load());
		NativeGame.reload = true;
		assertEquals(Arrays.asList("nativeReload()"), nativeLines());
	}

	private void exit(String pay) {
		// A fresh activity is built per exit, since an earlier exit may have finished the one
		// before.
		game = Robolectric.buildActivity(ClawActivity.class).setup().get();
		sky.initSkynet(game);
		DGCInternal.settings.put("pay", pay);
		GameInterface.exitPrompt = null;
		SkyNetManager.openExit();
		// openExit only starts SkynetExitActivity; building it from that started intent runs the
		// exit flow that the pay setting chooses.
		Robolectric.buildActivity(SkynetExitActivity.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs what the click posted before the test checks isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitByPayType() {
		// "cm" answers through GameInterface's exit prompt and "ct" through an alert dialog, while
		// any other setting finishes at once.
		exit("cm");
		GameInterface.exitPrompt.onCancelExit();
		assertFalse(game.isFinishing());
		exit("cm");
		GameInterface.exitPrompt.onConfirmExit();
		assertTrue(game.isFinishing());
		exit("ct");
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		exit("ct");
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		exit("other");
		assertTrue(game.isFinishing());
	}

	private void checkpoint(Runnable ask, String name, String reward) {
		DGC.checkpoints.clear();
		DGC.gameProperty.clear();
		ask.run();
		// remove hands back the callback registered by the ask and clears it, so the third ask can
		// be seen to register none.
		DGC.checkpoints.remove(name).onCheckPointFailed("err");
		ask.run();
		DGC.checkpoints.remove(name).onCheckPointFinished(null);
		assertEquals(Arrays.asList("nativeOnProductPurchased(" + reward + ", 1)"), nativeLines());
		assertEquals("ok", DGC.gameProperty.get(name));
		assertTrue(flags.getBoolean(name, false));
		ask.run();
		assertTrue(DGC.checkpoints.isEmpty());
	}

	@Test
	public void checkpoints() {
		checkpoint(sky::checkPointWeibo, "point_weibo", "bing_weibo");
		checkpoint(sky::checkPointPhoto, "point_photo", "change_photo");
	}
}
