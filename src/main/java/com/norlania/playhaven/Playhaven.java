/*
 * Bridges native game code to the PlayHaven SDK through static methods. initialize, reportopen,
 * placement and cancel each post their SDK work to the activity's UI thread, so calls made in that
 * order take effect in that order. A single shared delegate, attached only when a placement asks
 * for callbacks, turns content events into calls on the native methods. When the delegate is asked
 * to make a purchase, it stores that purchase and hands its product to native code. One of the
 * purchaseResult methods later reports the outcome and clears the stored purchase.
 */
package com.norlania.playhaven;

import com.Claw.Android.ClawActivityCommon;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.content.PHPurchase;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.playhaven.src.publishersdk.purchases.PHPublisherIAPTrackingRequest;

import org.json.JSONObject;

public class Playhaven {

	private static final String TAG = "Playhaven";
	private static final boolean DEBUG = false;
	
	/**
	 * Holds no state of its own and forwards only dismiss, failure, display and purchase events;
	 * the other callbacks are left empty.
	 */
	private static class PHDelegate implements PHPublisherContentRequest.ContentDelegate, 
												PHPublisherContentRequest.FailureDelegate, 
												PHPublisherContentRequest.PurchaseDelegate {

		@Override
		public void didDismissContent(
				PHPublisherContentRequest request,
				PHPublisherContentRequest.PHDismissType type) {
			// Every dismiss type maps to the same native call.
			ClosedPHAd();
		}

		@Override
		public void didFail(PHPublisherContentRequest request, String error) {
			FailedPHAd();
		}

		@Override
		public void contentDidFail(PHPublisherContentRequest request,
				Exception error) {
			FailedPHAd();
		}

		@Override
		public void willGetContent(PHPublisherContentRequest request) {
		}

		@Override
		public void willDisplayContent(PHPublisherContentRequest request,
				PHContent content) {
		}

		@Override
		public void didDisplayContent(PHPublisherContentRequest request,
				PHContent content) {
			DisplayedPHAd();
		}

		@Override
		public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
		}

		@Override
		public void requestFailed(PHAPIRequest request, Exception error) {
		}

		@Override
		public void shouldMakePurchase(PHPublisherContentRequest request,
				PHPurchase purchase) {
			// Remember the pending purchase so its result can be reported later
			Playhaven.purchase = purchase;
			// Native code is expected to finish with a purchaseResult call; until then, a newer
			// purchase request overwrites the stored one.
			MakePurchase(purchase.product);
		}
	}
	
	/**
	 * The latest content request, kept so cancel can reach it; it is written and cleared only on
	 * the UI thread.
	 */
	private static PHPublisherContentRequest request = null;
	/**
	 * The purchase awaiting a result; set by the delegate and cleared by reportPurchase.
	 */
	private static PHPurchase purchase = null;
	/**
	 * A single instance shared by every placement that enables callbacks.
	 */
	private static PHDelegate phdelegate = new PHDelegate();
	
	public static void initialize(String appid, String secret)
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The values are set inside the posted runnable, so they are in place before any
				// request posted after initialize.
				PHConfig.token = new String(appid);
				PHConfig.secret = new String(secret);
			}
		});	
	}
		
	public static void reportopen()
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				PHPublisherOpenRequest req = new PHPublisherOpenRequest(ClawActivityCommon.mActivity);
				req.send();
			}
		});	
	}
	
	/**
	 * Does nothing when no request is stored. Posted to the UI thread like placement, so it runs
	 * after a placement called before it.
	 */
	public static void cancel()
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if(request != null)
				{
					// The request's target state is lowered to Preloaded, and the reference is
					// then dropped so a repeated cancel does nothing.
					request.setTargetState(PHPublisherContentRequest.PHRequestState.Preloaded);
					request = null;
				}
			}
		});
	}
	
	public static void placement(final String place, final boolean enableCallback)
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Each placement replaces the stored request, so cancel reaches only the most
				// recent one.
				request = new PHPublisherContentRequest(ClawActivityCommon.mActivity, place);
				// Without the listeners no native events fire, and shouldMakePurchase can never
				// set a pending purchase.
				if(enableCallback == true)
				{
					request.setOnFailureListener(phdelegate);
					request.setOnContentListener(phdelegate);
					request.setOnPurchaseListener(phdelegate);
				}
				request.send();
			}
		});	
	}
	
	public static void purchaseResultCanceled()
	{
		// Runs on the caller's thread, not the UI thread; with no pending purchase it does
		// nothing.
		if (purchase != null)
		{
			reportPurchase(PHPurchase.Resolution.Cancel);
		}
	}
	
	public static void purchaseResultCompleted()
	{
		if (purchase != null)
		{
			reportPurchase(PHPurchase.Resolution.Buy);
		}
	}
	
	public static void purchaseResultFailed()
	{
		if (purchase != null)
		{
			reportPurchase(PHPurchase.Resolution.Error);
		}
	}
	
	/**
	 * The resolution goes to the purchase, then a tracking request is sent for the same purchase,
	 * then the field is cleared, so a second result call does nothing.
	 */
	private static void reportPurchase(PHPurchase.Resolution resolution)
	{
		if (purchase != null)
		{
			purchase.reportResolution(resolution, ClawActivityCommon.mActivity);
			
			PHPublisherIAPTrackingRequest iapreq = new PHPublisherIAPTrackingRequest(ClawActivityCommon.mActivity, purchase);
			iapreq.send();
		
			purchase = null;
		}
	}
	
	/**
	 * Implemented in native code and invoked only from the delegate.
	 */
	private static native void ClosedPHAd();
	
	private static native void DisplayedPHAd();
	
	private static native void FailedPHAd();
	
	private static native void MakePurchase(String purchase);
}
