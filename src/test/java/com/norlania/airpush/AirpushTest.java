/*
 * Checks that both Airpush.initialize overloads, and the boot broadcast, start the Airpush service
 * with the expected settings.
 */
package com.norlania.airpush;

import static org.junit.Assert.*;

import android.content.Intent;

import com.norlania.GameHost;

import java.util.Arrays;

import org.junit.Test;

public class AirpushTest extends GameHost {
	/**
	 * Asserts the service started on the given context and returns its settings joined by spaces.
	 */
	static String started(Object context) {
		com.airpush.android.Airpush a = com.airpush.android.Airpush.started;
		assertSame(context, a.context);
		return a.appId + " " + a.apiKey + " " + a.pushNotifications + " " + a.iconAds;
	}

	@Test
	public void initialize() {
		// The three-argument form supplies the key airpush.
		Airpush.initialize("a", false, true);
		assertEquals("a airpush false true", started(game));
		Airpush.initialize("b", "k", true, false);
		assertEquals("b k true false", started(game));
	}

	@Test
	public void bootCompleted() throws Exception {
		java.lang.reflect.Field f = BootReceiver.class.getDeclaredField("mInitialized");
		f.setAccessible(true);
		// Resets the receiver's static flag so this test does not depend on earlier runs.
		f.set(null, false);
		for (int i = 0; i < 2; i++)
			game.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Two boots give one native request, so the receiver acts once.
		assertEquals(Arrays.asList("nativeRequestBootTimeConfig()"), nativeLines());
		assertEquals("airpush-app airpush true false", started(game.getApplication().getBaseContext()));
	}
}
