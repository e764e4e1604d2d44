/*
 * Places a banner from the AdManager/AdView SDK inside a MoPubView. The constructor registers the
 * app id, loadSMSDK builds the banner on the UI thread and listens for its events, and onAdEvent
 * reports load success or failure back to the MoPubView and the Mopub object. Call loadSMSDK
 * before any events arrive, since onAdEvent uses the stored views.
 */
package com.norlania.mopub;

import com.Claw.Android.ClawActivityCommon;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdManager;
import com.madhouse.android.ads.AdView;
import com.mopub.mobileads.MoPubView;

public class MopubSmartMad implements AdListener {
	private MoPubView mMopubView;
	private AdView mAdView;
	private String mAppId, mSpaceId;
	private Mopub   mMopub;
	
	public MopubSmartMad(Mopub mopub, String appId, String spaceId){
		mAppId = appId;
		mSpaceId = spaceId;
		mMopub = mopub;
		// Registers the app id once per instance, before loadSMSDK creates any AdView.
		AdManager.setApplicationId(ClawActivityCommon.mActivity, mAppId);
	}
	public void loadSMSDK(MoPubView mv){
		mMopubView = mv;
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
            public void run() {
            	// mAdView stays null until this runnable runs.
            	mAdView = new AdView(ClawActivityCommon.mActivity, null, 0, mSpaceId,Consts.SMART_MAD_REFRESH_TIME/*刷新时间*/, 0, 0, false);
            	mAdView.setListener(MopubSmartMad.this);
            }
        });
	}

	@Override
	public void onAdEvent(AdView adView, final int eventCode) {
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
	        public void run() {
	        	// 1: ad loaded, 2: ad failed to load
	        	if(eventCode == 1){
	        		// Reports the load before installing the banner, and only then notifies
	        		// mMopub.
	        		mMopubView.customEventDidLoadAd();
	        		mMopubView.setAdContentView(mAdView); 
	        		mMopub.OnAdLoaded(mMopubView);
	        	}else if(eventCode == 2){
	        		mMopubView.customEventDidFailToLoadAd();
	        	}else if(eventCode == 3){
	        		
	        	}
	        }
		});
		
		
	}

	@Override
	public void onAdFullScreenStatus(boolean fullScreen) {
		// Skips the current fullscreen ad whichever way fullScreen is set.
		mAdView.skipCurrentFullscreenAd();	
	}
}
