/* Stand-in for SmartMad's ad view: it keeps its space, refresh time and listener, and the newest
 * one is kept in latest. Whoever plays the service hands its listener the ad events. */
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public static AdView latest;

	public final String spaceId;
	public final int refreshTime;
	public AdListener listener;
	public int fullscreenSkips;

	public AdView(Context context, AttributeSet attrs, int defStyle, String spaceId, int refreshTime, int width,
			int height, boolean testMode) {
		super(context, attrs, defStyle);
		this.spaceId = spaceId;
		this.refreshTime = refreshTime;
		latest = this;
	}

	public void setListener(AdListener value) {
		listener = value;
	}

	public void skipCurrentFullscreenAd() {
		fullscreenSkips++;
	}
}
