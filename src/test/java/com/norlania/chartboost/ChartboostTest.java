/*
 * Checks the Chartboost wrapper: initialize passes the app id and signature, requestAd asks for
 * one interstitial, and the delegate forwards its callbacks to the native game.
 */
package com.norlania.chartboost;

import static org.junit.Assert.*;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.norlania.GameHost;

import clawapp.NativeGame;

import java.util.Arrays;

import org.junit.Test;

public class ChartboostTest extends GameHost {
	@Test
	public void interstitial() {
		Chartboost.initialize("app", "sig");
		ChartBoost cb = ChartBoost.getSharedChartBoost(game);
		assertEquals("app", cb.appId);
		assertEquals("sig", cb.appSignature);
		assertTrue(cb.installed);
		int shown = cb.interstitialRequests;
		Chartboost.cancelRequest();
		Chartboost.requestAd();
		assertEquals(shown + 1, cb.interstitialRequests);
		ChartBoostDelegate d = cb.delegate;
		// The display answer follows the native flag until the request is cancelled, after which
		// it is false.
		NativeGame.shouldDisplayCBAd = false;
		assertFalse(d.shouldDisplayInterstitial(null));
		NativeGame.shouldDisplayCBAd = true;
		assertTrue(d.shouldDisplayInterstitial(null));
		Chartboost.cancelRequest();
		assertFalse(d.shouldDisplayInterstitial(null));
		d.didCloseInterstitial(null);
		d.didClickInterstitial(null);
		d.didDismissInterstitial(null);
		d.didFailToLoadInterstitial();
		// Close, click and dismiss each report ClosedCBAd.
		assertEquals(Arrays.asList("ShouldDisplayCBAd()", "ShouldDisplayCBAd()", "ClosedCBAd()", "ClosedCBAd()",
				"ClosedCBAd()", "FailedCBAd()"), nativeLines());
		cb.context = null;
		// onResume sets the context again.
		Chartboost.onResume();
		assertSame(game, cb.context);
	}
}
