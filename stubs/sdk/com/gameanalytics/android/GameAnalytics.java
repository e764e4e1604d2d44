/* Stand-in for the GameAnalytics SDK: it keeps the keys, the session state and each event. */
package com.gameanalytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {
	public static String secretKey, gameKey;
	public static boolean catchesExceptions;
	public static Context session;
	/** Each event as "kind: its values", in the order they came. */
	public static final List<String> events = new ArrayList<String>();

	public static void initialise(Context context, String secret, String game) {
		secretKey = secret;
		gameKey = game;
	}

	public static void logUnhandledExceptions() {
		catchesExceptions = true;
	}

	public static void startSession(Context context) {
		session = context;
	}

	public static void stopSession() {
		session = null;
	}

	/**
	 * Each event is only appended to the local list here, whereas the real SDK sends its events on
	 * to the GameAnalytics servers.
	 */
	public static void newDesignEvent(String event, int value, String area, int x, int y, int z) {
		events.add("design: " + event + " " + value + " " + area + " " + x + " " + y + " " + z);
	}

	public static void newBusinessEvent(String event, String currency, int amount, String area, int x, int y, int z) {
		events.add("business: " + event + " " + currency + " " + amount + " " + area + " " + x + " " + y + " " + z);
	}

	public static void newQualityEvent(String event, String message, String area, int x, int y, int z) {
		events.add("quality: " + event + " " + message + " " + area + " " + x + " " + y + " " + z);
	}
}
