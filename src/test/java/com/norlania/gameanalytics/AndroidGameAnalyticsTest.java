/*
 * Checks that Init and OnResume open a GameAnalytics session on the game, that the three event
 * kinds are logged with all their fields, and that OnPause ends the session.
 */
package com.norlania.gameanalytics;

import static com.gameanalytics.android.GameAnalytics.*;
import static org.junit.Assert.*;

import com.norlania.GameHost;

import java.util.Arrays;

import org.junit.Test;

public class AndroidGameAnalyticsTest extends GameHost {
	@Test
	public void sessionsAndEvents() {
		events.clear();
		// Set false first, so the test shows that Init turns exception catching on.
		catchesExceptions = false;
		AndroidGameAnalytics.Init("g", "s", "1");
		AndroidGameAnalytics.OnResume();
		assertEquals(Arrays.asList("s", "g", true, game), Arrays.asList(secretKey, gameKey, catchesExceptions, session));
		AndroidGameAnalytics.LogGameDesignEvent("d", 1, "a", 1, 2, 3);
		AndroidGameAnalytics.LogBusinessEvent("b", "EUR", 2, "a", 1, 2, 3);
		AndroidGameAnalytics.LogQAEvent("q", "m", "a", 1, 2, 3);
		AndroidGameAnalytics.OnPause();
		assertNull(session);
		assertEquals(Arrays.asList("design: d 1 a 1 2 3", "business: b EUR 2 a 1 2 3", "quality: q m a 1 2 3"), events);
	}
}
