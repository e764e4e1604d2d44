/*
 * Runs one scripted pass through the game's native bridges and service wrappers, printing each
 * step's name and the native lines it produced. Nothing is asserted. Each step calls a wrapper,
 * often plays the service's callback by hand, and then show drains the main looper and lists what
 * reached the native side.
 */
package com.norlania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.airpush.android.Airpush;
import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.gameanalytics.android.GameAnalytics;
import com.heyzap.sdk.HeyzapLib;
import com.madhouse.android.ads.AdManager;
import com.norlania.Propeller.PropellerActivity;
import com.norlania.Propeller.PropellerInterface;
import com.norlania.analytics.Analytics;
import com.norlania.chartboost.Chartboost;
import com.norlania.gameanalytics.AndroidGameAnalytics;
import com.norlania.gamecenter.GameCenter;
import com.norlania.heyzap.Heyzap;
import com.norlania.inapp.InAppStore;
import com.norlania.mopub.Mopub;
import com.norlania.playhaven.Playhaven;
import com.norlania.skynet.SkyNetManager;
import com.norlania.tapjoy.Tapjoy;
import com.openfeint.api.OpenFeint;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.content.PHPurchase;
import com.talvetro.gamecenter.DGC;
import com.talvetro.gamecenter.payment.PaymentAPI;
import com.talvetro.gamecenter.resource.Player;
import com.tapjoy.TapjoyConnect;

import org.grantoo.lib.propeller.PropellerSDK;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: launches the game as Android would, plays the native game and the services, and
 * prints each line that reaches the native side. Run it with mvn -B test -Dtest=StartGame.
 */
public class StartGame extends GameHost {

	@Test
	public void play() {
		// The Market is installed first so the billing check can bind.
		installMarket();
		InAppStore.CheckBillingSupport();
		show("InAppStore.CheckBillingSupport");

		PropellerActivity.initialize();
		PropellerInterface.launchPropellerSDK1();
		// Builds the activity that the SDK launch just started.
		Robolectric.buildActivity(PropellerActivity.class, shadowOf(game).getNextStartedActivity()).setup();
		Bundle match = new Bundle();
		match.putString("tournamentID", "t1");
		match.putString("matchID", "m1");
		match.putString("paramsJSON", "{\"options\":{\"stage\":2}}");
		// Plays a stage 2 match through the listener that the activity installed.
		PropellerSDK.instance().listener.sdkCompletedWithMatch(match);
		show("PropellerInterface.launchPropellerSDK1, then a match");

		// Sent through the game's context so the boot receiver runs.
		game.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		show("BOOT_COMPLETED");
		System.out.println("  Airpush started for app " + Airpush.started.appId);

		// The product is put in the payment catalog before the sign-in.
		PaymentAPI.getInstance(game).catalog.add("com.norlania.ms.rage");
		SkyNetManager.getInstance().initSkynet(game);
		// Plays the sign-in callback for a player.
		DGC.delegate.onUserLoggedIn(new Player("player"));
		show("SkyNetManager.initSkynet, then a sign-in");

		Chartboost.initialize("cb-app", "cb-signature");
		Chartboost.requestAd();
		// Plays the display check, then the close callback.
		ChartBoost.getSharedChartBoost(game).delegate.shouldDisplayInterstitial(null);
		ChartBoost.getSharedChartBoost(game).delegate.didCloseInterstitial(null);
		show("Chartboost.requestAd, then an interstitial");

		Tapjoy.initialize("tj-app", "tj-secret");
		Tapjoy.checkPoints();
		// Plays the points callback with 40 of the gems currency.
		TapjoyConnect.getTapjoyConnectInstance().pointsNotifier.getUpdatePoints("gems", 40);
		show("Tapjoy.checkPoints");

		Playhaven.initialize("ph-token", "ph-secret");
		Playhaven.placement("store", true);
		// The last request sent is the one the placement call just made.
		PHPublisherContentRequest request = (PHPublisherContentRequest) PHAPIRequest.sent.get(PHAPIRequest.sent.size() - 1);
		PHPurchase purchase = new PHPurchase();
		purchase.product = "coins";
		// Plays an offer to buy coins.
		request.purchaseListener.shouldMakePurchase(request, purchase);
		show("Playhaven.placement, then a purchase offer");

		Mopub.Initialize("mopub-unit", 320, 50, "sm-app", "sm-space");
		Mopub.RequestBanner();
		Analytics.startSession("flurry-key");
		AndroidGameAnalytics.Init("ga-game", "ga-secret", "1.0");
		Heyzap.load();
		GameCenter.Authenticate("ms", "of-key", "of-secret", "of-app");
		show("Mopub, Flurry, GameAnalytics, Heyzap and OpenFeint, which have no native side");
		// These wrappers produce no native lines, so the settings they passed to their services
		// are printed instead.
		System.out.println("  SmartMad app " + AdManager.applicationId + ", Flurry key " + FlurryAgent.apiKey
				+ ", GameAnalytics game " + GameAnalytics.gameKey + ", Heyzap loaded " + (HeyzapLib.loaded != null)
				+ ", OpenFeint app " + OpenFeint.settings.name);
	}

	private void show(String step) {
		// The step name is printed before draining, so each native line is listed under the step
		// that caused it.
		System.out.println(step);
		for (String line : nativeLines()) {
			System.out.println("  native: " + line);
		}
	}
}
