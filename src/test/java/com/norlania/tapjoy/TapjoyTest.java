/*
 * Checks Tapjoy's bridge to TapjoyConnect. Virtual goods, points and featured app callbacks are
 * forwarded to the native game field by field. The display ad response is placed as a banner in
 * the game layout only while the banner is shown.
 */
package com.norlania.tapjoy;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RelativeLayout;

import com.Claw.Android.ClawActivityCommon;
import com.norlania.GameHost;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.VGStoreItem;

import java.util.Arrays;

import org.junit.Test;

public class TapjoyTest extends GameHost {
	@Test
	public void offersBannerAndFeaturedApp() {
		Tapjoy.initialize("key", "secret");
		TapjoyConnect tj = TapjoyConnect.getTapjoyConnectInstance();
		assertEquals("key", tj.appId);
		Tapjoy.checkForVirtualGoods();
		tj.downloadListener.onDownLoad(new VGStoreItem("n", "d", "data", "full", 2, 30, "p", "thumb", "i", "t"));
		Tapjoy.showVirtualGoods();
		Tapjoy.showOffers();
		assertEquals(1, tj.virtualGoodsShown);
		assertEquals(1, tj.offersShown);
		Tapjoy.checkPoints();
		tj.pointsNotifier.getUpdatePoints("gems", 40);
		tj.earnedPointsNotifier.earnedTapPoints(7);
		assertEquals(Arrays.asList("nativeOnDownload(n, d, data, full, 2, 30, p, thumb, i, t)",
				"nativeOnPointsUpdate(gems, 40)", "nativeOnPointsEarned(7)"), nativeLines());

		RelativeLayout layout = ClawActivityCommon.mLayout;
		Tapjoy.hideBannerAd();
		Tapjoy.showBannerAd();
		View ad = new View(game);
		ad.setLayoutParams(new RelativeLayout.LayoutParams(320, 50));
		// The 320 by 50 ad is scaled to 0.6 of each side, 192 by 30, and put at the layout's
		// bottom left.
		tj.displayAdNotifier.getDisplayAdResponse(ad);
		assertSame(layout, ad.getParent());
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(Arrays.asList(192, 30, 0, layout.getHeight() - 30),
				Arrays.asList(p.width, p.height, p.leftMargin, p.topMargin));
		Tapjoy.hideBannerAd();
		assertNull(ad.getParent());
		// After hideBannerAd, a late ad response is not added back.
		tj.displayAdNotifier.getDisplayAdResponse(ad);
		assertNull(ad.getParent());

		Tapjoy.showFeaturedApp();
		assertEquals(3, tj.featuredAppDisplayCount);
		TapjoyFeaturedAppObject app = new TapjoyFeaturedAppObject();
		app.amount = 5;
		app.cost = "c";
		app.maxTimesToDisplayThisApp = 2;
		app.name = "n";
		app.storeID = "s";
		tj.featuredAppNotifier.getFeaturedAppResponse(app);
		tj.featuredAppNotifier.getFeaturedAppResponseFailed("x");
		// Fields the app object leaves unset reach the native call as null.
		assertEquals(Arrays.asList("nativeOnFeatureAppResponse(5, c, null, null, null, 2, n, null, s)",
				"nativeOnFeaturedAppResponseFailed()"), nativeLines());
	}
}
