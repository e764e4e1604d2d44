/*
 * Keeps one shared copy of the ad settings (app id, API key, push flag, icon flag) and passes them
 * to the com.airpush.android.Airpush constructor. Both initialize overloads lead to
 * initializeImpl. It stores the values for the getters, then builds the library object on the UI
 * thread using ClawActivity.mActivity.
 */
package com.norlania.airpush;

import com.Claw.Android.ClawActivity;

public class Airpush {

	public static Airpush getInstance() {
		if (s_instance == null) {
			s_instance = new Airpush();
		}
		return s_instance;
	}

	// static initialize entry points
	public static void initialize(String appid, boolean pushNotifications, boolean iconAds) {
		// When no key is given, Consts.DEFAULT_API_KEY is used.
		initialize(appid, Consts.DEFAULT_API_KEY, pushNotifications, iconAds);
	}

	public static void initialize(final String appid, final String apikey, final boolean pushNotifications,
			final boolean iconAds) {
		getInstance().initializeImpl(appid, apikey, pushNotifications, iconAds);
	}

	private void initializeImpl(final String appid, final String apikey, final boolean pushNotifications,
			final boolean iconAds) {
		mApiKey = apikey;
		mAppId = appid;
		mIconAds = iconAds;
		mPushNotifications = pushNotifications;

		// The fields are set before this Runnable is posted, so the getters return the new values
		// even before it runs.
		ClawActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {

				// Support Notifications
				new com.airpush.android.Airpush(ClawActivity.mActivity, appid, apikey, false, pushNotifications,
						iconAds);
			}
		});
	}

	public final String getAppId() {
		return mAppId;
	}

	public final String getApiKey() {
		return mApiKey;
	}

	public final boolean getPushNotifications() {
		return mPushNotifications;
	}

	public final boolean getIconAds() {
		return mIconAds;
	}

	private static Airpush s_instance = null;

	private String mAppId = null;
	private String mApiKey = null;
	private boolean mIconAds = false;
	private boolean mPushNotifications = false;
}
