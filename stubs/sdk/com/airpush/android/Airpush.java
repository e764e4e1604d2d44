/* Stand-in for the Airpush SDK: each start is kept in started, with the settings it was given. */
package com.airpush.android;

import android.content.Context;

public class Airpush {
	public static Airpush started;

	public final Context context;
	public final String appId, apiKey;
	public final boolean testMode, pushNotifications, iconAds;

	public Airpush(Context context, String appId, String apiKey, boolean testMode, boolean pushNotifications,
			boolean iconAds) {
		this.context = context;
		this.appId = appId;
		this.apiKey = apiKey;
		this.testMode = testMode;
		this.pushNotifications = pushNotifications;
		this.iconAds = iconAds;
		started = this;
	}
}
