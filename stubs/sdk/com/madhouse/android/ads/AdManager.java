/* Stand-in for SmartMad's ad manager: it keeps the application id. */
package com.madhouse.android.ads;

import android.content.Context;

public class AdManager {
	public static String applicationId;

	public static void setApplicationId(Context context, String appId) {
		applicationId = appId;
	}
}
