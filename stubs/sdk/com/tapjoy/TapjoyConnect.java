/* Stand-in for Tapjoy's connection: it keeps the app's keys and each listener it is handed, and
 * counts the screens it is asked to open. Whoever plays the service hands the listeners their
 * answers. */
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	private static TapjoyConnect sInstance;

	public final Context context;
	public final String appId, secretKey;
	public int userDefinedColor, featuredAppDisplayCount, offersShown, virtualGoodsShown;
	public TapjoyEarnedPointsNotifier earnedPointsNotifier;
	public TJCVirtualGoods.TapjoyDownloadListener downloadListener;
	public TapjoyNotifier pointsNotifier;
	public TapjoyDisplayAdNotifier displayAdNotifier;
	public TapjoyFeaturedAppNotifier featuredAppNotifier;

	private TapjoyConnect(Context context, String appId, String secretKey) {
		this.context = context;
		this.appId = appId;
		this.secretKey = secretKey;
	}

	/**
	 * Unlike the real SDK, this makes no connection to Tapjoy; it only keeps the keys.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		sInstance = new TapjoyConnect(context, appId, secretKey);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setUserDefinedColor(int color) {
		userDefinedColor = color;
	}

	public void checkForVirtualGoods(TJCVirtualGoods.TapjoyDownloadListener listener) {
		downloadListener = listener;
	}

	public void showVirtualGoods(TJCVirtualGoods.TapjoyDownloadListener listener) {
		downloadListener = listener;
		virtualGoodsShown++;
	}

	/**
	 * Only counts the call, whereas the real SDK opens Tapjoy's offer wall.
	 */
	public void showOffers() {
		offersShown++;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		pointsNotifier = notifier;
	}

	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		displayAdNotifier = notifier;
	}

	public void setFeaturedAppDisplayCount(int count) {
		featuredAppDisplayCount = count;
	}

	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
		featuredAppNotifier = notifier;
	}
}
