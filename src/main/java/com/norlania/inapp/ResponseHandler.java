/*
 * Keeps one registered PurchaseObserver in a static field and forwards each billing answer to it.
 * Every entry is synchronized on the class, so registering and forwarding never interleave.
 * Answers are posted as Runnables to the observer's handler, except the checkout page, which
 * starts directly on the caller's thread. With no observer registered, answers are dropped.
 */
package com.norlania.inapp;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * Hands the Market's answers to the registered PurchaseObserver, through its handler.
 */
public class ResponseHandler {
	/**
	 * Null while nothing is registered.
	 */
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		// A new registration replaces any earlier observer.
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		// Unregistering an observer that was already replaced leaves the newer one in place.
		if (sPurchaseObserver == observer) {
			sPurchaseObserver = null;
		}
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported) {
		if (sPurchaseObserver != null) {
			// The local copy keeps the posted Runnable on the observer registered at posting time,
			// even if it is unregistered before the handler runs.
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onBillingSupported(supported);
				}
			});
		}
	}

	static synchronized void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.startBuyPageActivity(pendingIntent, intent);
		}
	}

	static synchronized void purchaseResponse(final Consts.PurchaseState purchaseState, final String productId,
			final long purchaseTime, final String developerPayload) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					// Quantity is always reported as 1.
					observer.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
				}
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}

	static synchronized void responseCodeReceived(final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			final PurchaseObserver observer = sPurchaseObserver;
			observer.post(new Runnable() {
				public void run() {
					observer.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}
}
