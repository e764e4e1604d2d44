/* Stand-in for SmartMad's ad listener. */
package com.madhouse.android.ads;

public interface AdListener {
	void onAdEvent(AdView adView, int eventCode);

	void onAdFullScreenStatus(boolean fullScreen);
}
