/* Stand-in for the Heyzap SDK: it keeps the loading context and each check-in's text. */
package com.heyzap.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HeyzapLib {
	public static Context loaded;
	/** One entry a check-in: its text, or "" for a check-in without one. */
	public static final List<String> checkins = new ArrayList<String>();

	public static void load(Context context) {
		loaded = context;
	}

	public static void checkin(Context context) {
		checkin(context, "");
	}

	public static void checkin(Context context, String text) {
		checkins.add(text);
	}
}
