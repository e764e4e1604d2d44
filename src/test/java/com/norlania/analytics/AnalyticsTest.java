/*
 * Checks that both Analytics and FlurryAnalytics start and stop a FlurryAgent session on the game
 * and log events in order.
 */
package com.norlania.analytics;

import static com.flurry.android.FlurryAgent.*;
import static org.junit.Assert.*;

import com.norlania.GameHost;

import java.util.Arrays;

import org.junit.Test;

public class AnalyticsTest extends GameHost {
	@Test
	public void flurry() {
		events.clear();
		Analytics.startSession("a");
		assertEquals(Arrays.asList(game, "a"), Arrays.asList(session, apiKey));
		Analytics.logEvent("e");
		Analytics.stopSession();
		assertNull(session);
		FlurryAnalytics.startSession("f");
		assertEquals(Arrays.asList(game, "f"), Arrays.asList(session, apiKey));
		FlurryAnalytics.logEvent("g");
		FlurryAnalytics.startEvent("t");
		FlurryAnalytics.stopEvent("t");
		FlurryAnalytics.stopSession();
		assertNull(session);
		// A timed event is logged as its name plus (timed), and stopping it logs end before the
		// name.
		assertEquals(Arrays.asList("e", "g", "t (timed)", "end t"), events);
	}
}
