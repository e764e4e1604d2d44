/* Stand-in for the Flurry analytics agent: it keeps the session and the events it is given. */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlurryAgent {
	public static Context session;
	public static String apiKey;
	/** Each event as "name", timed ones as "name (timed)", their ends as "end name". */
	public static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String key) {
		session = context;
		apiKey = key;
	}

	public static void onEndSession(Context context) {
		if (session == context) {
			session = null;
		}
	}

	public static void logEvent(String name) {
		events.add(name);
	}

	public static void logEvent(String name, boolean timed) {
		events.add(timed ? name + " (timed)" : name);
	}

	public static void endTimedEvent(String name) {
		events.add("end " + name);
	}
}
