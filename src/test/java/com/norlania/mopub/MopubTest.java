/*
 * Checks the Mopub banner. Initialize adds a container as the last child of the game layout, and
 * RequestBanner puts a MoPubView in it. AdView events are passed on to that view. Alignment,
 * visibility, hiding, changing the unit and Destroy act on the container.
 */
package com.norlania.mopub;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import com.Claw.Android.ClawActivityCommon;
import com.madhouse.android.ads.AdManager;
import com.madhouse.android.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.norlania.GameHost;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * hdpi scales by 1.5, so the 320 by 50 banner asked for is expected as 480 by 75 pixels.
 */
@Config(qualifiers = "hdpi")
public class MopubTest extends GameHost {
	RelativeLayout layout, root;

	/**
	 * The banner sits on the bottom edge of a landscape screen: its top margin is the shorter
	 * layout side less 75, and left is its expected left margin.
	 */
	void assertPlaced(int left) {
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) root.getLayoutParams();
		int h = Math.min(layout.getWidth(), layout.getHeight());
		assertEquals(Arrays.asList(480, 75, left, h - 75), Arrays.asList(p.width, p.height, p.leftMargin, p.topMargin));
	}

	@Test
	public void bannerWithSmartMad() throws Exception {
		// Clearing the singleton by reflection makes Initialize build a new banner here, whatever
		// an earlier test left.
		Field f = Mopub.class.getDeclaredField("sInstance");
		f.setAccessible(true);
		f.set(null, null);
		layout = ClawActivityCommon.mLayout;
		nativeLines();
		Mopub.Initialize("unit", 320, 50, "app", "space");
		root = (RelativeLayout) layout.getChildAt(layout.getChildCount() - 1);
		assertPlaced(0);
		assertEquals("app", AdManager.applicationId);
		Mopub.RequestBanner();
		MoPubView ad = (MoPubView) root.getChildAt(0);
		assertEquals("unit", ad.adUnitId);
		assertEquals(1, ad.loads);
		AdView sm = AdView.latest;
		assertEquals("space", sm.spaceId);
		sm.listener.onAdEvent(sm, 2);
		assertTrue(ad.failed);
		sm.listener.onAdEvent(sm, 1);
		assertTrue(ad.loaded);
		assertSame(sm, ad.getChildAt(0));
		Mopub.SetHorizontalAlignment(false);
		Mopub.SetBannerVisibility(false);
		assertPlaced(Math.max(layout.getWidth(), layout.getHeight()) - 480);
		assertEquals(View.GONE, root.getVisibility());
		assertFalse(ad.autorefresh);
		Mopub.SetHorizontalAlignment(true);
		Mopub.SetBannerVisibility(true);
		assertPlaced(0);
		assertEquals(View.VISIBLE, root.getVisibility());
		assertTrue(ad.autorefresh);
		Mopub.HideBanner();
		assertTrue(ad.destroyed);
		assertEquals(0, root.getChildCount());
		Mopub.ChangeAdUnit("unit2", 300, 250, "app2", "space2");
		Mopub.RequestBanner();
		assertEquals("unit2", ((MoPubView) root.getChildAt(0)).adUnitId);
		Mopub.Destroy();
		assertNull(root.getParent());
	}
}
