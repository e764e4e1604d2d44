/*
 * Bridges native game code to the Tapjoy SDK through a lazily created singleton that implements
 * the SDK's listener interfaces. Static methods fetch the connect instance that initialize
 * requests and pass the singleton as the callback, and each callback forwards its data to a native
 * method. The banner flow shares two fields. showBannerAd asks for an ad only when none is held,
 * and the reply adds the view on the UI thread if the banner is still wanted. hideBannerAd removes
 * the view and marks the banner unwanted, so a reply still pending is dropped.
 */
package com.norlania.tapjoy;

import android.view.View;
import android.widget.RelativeLayout;

import com.Claw.Android.ClawActivityCommon;
import com.tapjoy.TJCVirtualGoods;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.VGStoreItem;

public class Tapjoy implements TJCVirtualGoods.TapjoyDownloadListener, TapjoyDisplayAdNotifier,
		TapjoyEarnedPointsNotifier, TapjoyNotifier, TapjoyFeaturedAppNotifier {

	public static final String TAG = "Tapjoy";
	
	/**
	 * Created on the first getInstance call and reused after that, so every listener registration
	 * points at the same object.
	 */
	private static Tapjoy s_instance = null;

	/**
	 * The banner view currently in the layout, or null; it is set and cleared on the UI thread.
	 */
	private View mBannerAd = null;
	/**
	 * Starts true, so a display-ad reply that arrives before any show or hide is still added.
	 */
	private boolean showBanner = true;

	public static Tapjoy getInstance()
	{
		if (s_instance == null)
		{
			s_instance = new Tapjoy();
		}
		return s_instance;
	}

	public static void initialize(String key, String secret)
	{
		TapjoyConnect.requestTapjoyConnect(ClawActivityCommon.mActivity, key, secret);
		// Registers the singleton so that points earned are forwarded through earnedTapPoints.
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(getInstance());
	}

	public static void setVirtualGoodsColor(int rgba)
	{
		TapjoyConnect.getTapjoyConnectInstance().setUserDefinedColor(rgba);
	}

	public static void checkForVirtualGoods()
	{
		TapjoyConnect.getTapjoyConnectInstance().checkForVirtualGoods(getInstance());
	}

	public static void showOffers()
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	public static void showVirtualGoods()
	{
		TapjoyConnect.getTapjoyConnectInstance().showVirtualGoods(getInstance());
	}

	@Override
	public void onDownLoad(VGStoreItem item)
	{
		// Item fields are passed in the order of nativeOnDownload's parameters.
		nativeOnDownload(item.getName(), item.getDescription(), item.getDatafileUrl(), item.getFullImageUrl(), item.getNumberOwned(), item.getPrice(), item.getProductID(), item.getThumbImageUrl(), item.getVgStoreItemID(), item.getVgStoreItemTypeName());
	}

	public static void checkPoints()
	{
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(getInstance());
	}

	@Override
	public void earnedTapPoints(int amount)
	{
		nativeOnPointsEarned(amount);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal)
	{
		nativeOnPointsUpdate(currencyName, pointTotal);
	}

	@Override
	public void getUpdatePointsFailed(String error) { }
	
	public static void showBannerAd()
	{
		getInstance().showBannerAdImpl();
	}

	public static void hideBannerAd()
	{
		getInstance().hideBannerAdImpl();
	}

	private void showBannerAdImpl()
	{
		if (mBannerAd == null)
		{
			// A second show while a request is pending sends another request; the re-check on the
			// UI thread keeps only the first view.
			TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
		}
		// Set at once, before any ad arrives, so the reply knows the banner is wanted.
		showBanner = true;
	}

	private void hideBannerAdImpl()
	{
		if (mBannerAd != null)
		{
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					ClawActivityCommon.mLayout.removeView(mBannerAd);
					// Until this runs, mBannerAd is still set, so a show in that gap sends no new
					// ad request.
					mBannerAd = null;
				}
			});
		}
		// Cleared even when no view is held, so a reply to an earlier request is ignored.
		showBanner = false;
	}

	@Override
	public void getDisplayAdResponse(final View view)
	{
		if (mBannerAd == null && showBanner)
		{
			// Shrink the banner and pin it to the bottom-left corner of the layout
			double scale = 0.6;
			// The int casts truncate: a 320 by 50 view becomes 192 by 30, and with a layout 800
			// high the top margin is 770, placing the banner's bottom edge at the layout's bottom.
			final int w = (int)(view.getLayoutParams().width * scale);
			final int h = (int)(view.getLayoutParams().height * scale);
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					w, h);
			int y = ClawActivityCommon.mLayout.getHeight() - h;
			params.leftMargin = 0;
			params.topMargin = y;
			ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// The view is stored and added on the UI thread, which the layout requires. The
					// check is made again here, since an earlier reply or a hide may have run first.
					if (mBannerAd == null && showBanner)
					{
						mBannerAd = view;
						ClawActivityCommon.mLayout.addView(mBannerAd, params);
					}
				}
			});
		}
	}

	@Override
	public void getDisplayAdResponseFailed(String error)
	{
		// Leaves no banner recorded, so the next show sends a new request.
		mBannerAd = null;
	}

	public static void showFeaturedApp()
	{
		// The display count of 3 is applied again before every featured-app request.
		TapjoyConnect.getTapjoyConnectInstance().setFeaturedAppDisplayCount(3);
		TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(getInstance());
	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject obj)
	{
		// Fields of the SDK object are copied in the order of nativeOnFeatureAppResponse's
		// parameters.
		nativeOnFeatureAppResponse(obj.amount, obj.cost, obj.description,
				obj.fullScreenAdURL, obj.iconURL,
				obj.maxTimesToDisplayThisApp, obj.name, obj.redirectURL,
				obj.storeID);
	}

	@Override
	public void getFeaturedAppResponseFailed(String error)
	{
		// The error text is not passed on; native code only learns that the request failed.
		nativeOnFeaturedAppResponseFailed();
	}
	
	private static native void nativeOnDownload(String name, String description,
			String dataFileUrl, String fullImageUrl, int numberOwned, int price,
			String productId, String thumbImageUrl, String itemId, String itemTypeName);
	
	private static native void nativeOnFeatureAppResponse(int amount, String cost, String description,
			String fullScreenAdUrl, String iconUrl, int maxTimesToDisplay,
			String name, String redirectUrl, String storeId);
	
	private static native void nativeOnFeaturedAppResponseFailed();
	
	private static native void nativeOnPointsUpdate(String currencyName, int pointTotal);
	
	private static native void nativeOnPointsEarned(int amount);
}
