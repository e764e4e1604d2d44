/* Stand-in for MoPub's banner view: it keeps its ad unit, listener and refresh setting, counts its
 * loads and shows the ad content that a custom event gives it. It fetches no ad. */
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
	public interface OnAdLoadedListener {
		void OnAdLoaded(MoPubView view);
	}

	public String adUnitId;
	public OnAdLoadedListener onAdLoadedListener;
	public int loads;
	public boolean autorefresh = true, loaded, failed, destroyed;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String value) {
		adUnitId = value;
	}

	public void loadAd() {
		loads++;
	}

	public void setOnAdLoadedListener(OnAdLoadedListener listener) {
		onAdLoadedListener = listener;
	}

	public void setAutorefreshEnabled(boolean enabled) {
		autorefresh = enabled;
	}

	public void customEventDidLoadAd() {
		loaded = true;
	}

	public void customEventDidFailToLoadAd() {
		failed = true;
	}

	public void setAdContentView(View view) {
		removeAllViews();
		addView(view);
	}

	public void destroy() {
		destroyed = true;
	}
}
