package com.norlania.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * Hears the Market's answers. ResponseHandler hands each one over, and it reaches the callbacks
 * through the handler, on the handler's thread.
 */
public abstract class PurchaseObserver {
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
			long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);

	// Opens the Market's checkout page
	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		try {
			pendingIntent.send(mActivity, 0, intent);
		} catch (PendingIntent.CanceledException e) {
			Log.e(InAppStore.TAG, "checkout page not started", e);
		}
	}

	void post(Runnable answer) {
		mHandler.post(answer);
	}
}
