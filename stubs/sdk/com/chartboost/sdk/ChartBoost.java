/* Stand-in for the Chartboost SDK: it keeps the app's settings and delegate and counts the
 * interstitials asked for. Whoever plays the service hands the delegate the ad. */
package com.chartboost.sdk;

import android.content.Context;

public class ChartBoost {
	private static ChartBoost sInstance;

	public Context context;
	public String appId, appSignature;
	public ChartBoostDelegate delegate;
	public boolean installed;
	public int interstitialRequests;

	public static ChartBoost getSharedChartBoost(Context context) {
		if (sInstance == null) {
			sInstance = new ChartBoost();
		}
		sInstance.context = context;
		return sInstance;
	}

	public void setAppId(String value) {
		appId = value;
	}

	public void setAppSignature(String value) {
		appSignature = value;
	}

	public void setDelegate(ChartBoostDelegate value) {
		delegate = value;
	}

	public void install() {
		installed = true;
	}

	public void showInterstitial() {
		interstitialRequests++;
	}
}
