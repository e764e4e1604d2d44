/*
 * Checks that Heyzap.load hands the game to HeyzapLib, and that checkin with no text sends an
 * empty message before the given one.
 */
package com.norlania.heyzap;

import static com.heyzap.sdk.HeyzapLib.*;
import static org.junit.Assert.*;

import com.norlania.GameHost;

import java.util.Arrays;

import org.junit.Test;

public class HeyzapTest extends GameHost {
	@Test
	public void loadAndCheckin() {
		checkins.clear();
		Heyzap.load();
		Heyzap.checkin();
		Heyzap.checkin("t");
		assertSame(game, loaded);
		assertEquals(Arrays.asList("", "t"), checkins);
	}
}
