package com.norlania;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.Claw.Android.ClawActivity;
import com.android.vending.billing.MarketBillingService;

import clawapp.NativeGame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Launches the game as Android would and reads what reaches its native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	protected ClawActivity game;

	@Before
	public void launchGame() {
		NativeGame.calls.clear();
		game = Robolectric.buildActivity(ClawActivity.class).setup().get();
	}

	/** Puts the Market's billing service on the device. */
	protected MarketBillingService installMarket() {
		MarketBillingService market = new MarketBillingService(game.getApplication());
		shadowOf(game.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "Market"), market);
		return market;
	}

	/** Runs what the main thread has queued for the next second, then takes the native lines that came since the last call. */
	protected List<String> nativeLines() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> lines = new ArrayList<String>(NativeGame.calls);
		NativeGame.calls.clear();
		return lines;
	}
}
