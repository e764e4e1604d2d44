/* Stand-in for Chartboost's delegate: the service asks it before it shows an interstitial and tells
 * it how the interstitial ended. */
package com.chartboost.sdk;

import android.view.View;

public abstract class ChartBoostDelegate {
	public boolean shouldDisplayInterstitial(View view) {
		return true;
	}

	public void didFailToLoadInterstitial() {
	}

	public void didDismissInterstitial(View view) {
	}

	public void didCloseInterstitial(View view) {
	}

	public void didClickInterstitial(View view) {
	}
}
