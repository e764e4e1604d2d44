/*
 * Rebuilds the ad library after a broadcast by asking native code for the stored settings.
 * onReceive saves the context and sends the native request only on the first broadcast while the
 * class stays loaded. The native side then calls a bootTimeConfigResponse overload, which builds
 * com.airpush.android.Airpush with that saved context.
 */
package com.norlania.airpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// ask the native side for the configuration once; it answers via bootTimeConfigResponse
		if (!mInitialized) {
			mBootContext = context;
			nativeRequestBootTimeConfig();
			mInitialized = true;
		}
	}

	public static void bootTimeConfigResponse(String appid, String apikey, boolean pushNotifications, boolean iconAds) {
		new com.airpush.android.Airpush(mBootContext, appid, apikey, false, pushNotifications, iconAds);
	}

	public static void bootTimeConfigResponse(String appid, boolean pushNotifications, boolean iconAds) {
		bootTimeConfigResponse(appid, Consts.DEFAULT_API_KEY, pushNotifications, iconAds);
	}

	private static native void nativeRequestBootTimeConfig();

	static {
		// Both libraries must be loaded before nativeRequestBootTimeConfig can be called.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("ClawApp");
	}

	private static Context mBootContext = null;
	private static boolean mInitialized = false;
}
