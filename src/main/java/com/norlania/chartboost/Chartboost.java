/*
 * Sets up the shared ChartBoost instance with the app credentials and a delegate that routes ad
 * callbacks to native code. It shows interstitials when asked. Each entry point runs on the main
 * activity's UI thread. The cancelRequest flag lets the game veto a display before the delegate
 * asks native code whether to show.
 */
package com.norlania.chartboost;

import android.view.View;

import com.Claw.Android.ClawActivityCommon;
import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

public class Chartboost {
	public static final String TAG = "ChartBoost";
	static boolean cancelRequest = false; 
	
	/**
	 * Close, dismiss and click all report ClosedCBAd, so native code sees one signal for any way
	 * the ad leaves the screen.
	 */
	private static ChartBoostDelegate chartboostDelegate = new ChartBoostDelegate() {
		public boolean shouldDisplayInterstitial(View view) {
			// A set flag vetoes the display without asking native code; the next requestAd clears
			// it.
			if( cancelRequest == true ) {
				return false;
			}
			
			return ShouldDisplayCBAd();
			
	    }
		
		public void didFailToLoadInterstitial() {
	    	FailedCBAd();
		}
		
		public void didDismissInterstitial(View view) {
			ClosedCBAd();
		}
		
	    public void didCloseInterstitial(View view) {
	    	ClosedCBAd();
	    }
	    
	    public void didClickInterstitial(View view) {
	    	ClosedCBAd();
	    }
	    
	};
	
	
	public static void initialize(final String appId, final String appSignature){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ChartBoost cb = ChartBoost.getSharedChartBoost(ClawActivityCommon.mActivity);
				cb.setAppId(appId);
				cb.setAppSignature(appSignature);
				cb.setDelegate(chartboostDelegate);
				// The delegate is set before install so that no callbacks are missed.
				cb.install(); // Always install after setting the delegate
			}
		});
	}
	
	public static void requestAd() {
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				cancelRequest = false; // if previously true
				ChartBoost cb = ChartBoost.getSharedChartBoost(ClawActivityCommon.mActivity);
				
				// display immediately
				cb.showInterstitial(); 
			}
		});
	}
	
	/**
	 * Only affects display decisions made after the flag is set, since the flag is checked in
	 * shouldDisplayInterstitial.
	 */
	public static void cancelRequest() {
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				cancelRequest = true;
			}
		});
	}
	
	public static void onResume(){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only fetches the shared instance for the main activity; it requests and shows
				// nothing.
				ChartBoost.getSharedChartBoost(ClawActivityCommon.mActivity);
			}
		});
	}
	private native static boolean ShouldDisplayCBAd();
	private native static void ClosedCBAd();
	private native static void FailedCBAd();
}
