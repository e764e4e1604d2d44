/* Stand-in for the DGC game center's payments, a billing service: it answers unpaid. Nothing is
 * owned or bought unless a test puts its id in paid. Answers reach the delegate later, through the
 * main thread's queue, never inside the request. */
package com.talvetro.gamecenter.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaymentAPI {
	private static PaymentAPI sInstance;

	public PaymentDelegate delegate;
	/** The ids of the products that the service sells. */
	public final List<String> catalog = new ArrayList<String>();
	public final Set<String> paid = new HashSet<String>();
	public boolean offline;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static PaymentAPI getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new PaymentAPI();
		}
		return sInstance;
	}

	public void setDelegate(PaymentDelegate value) {
		delegate = value;
	}

	public void syncProducts() {
		mHandler.post(new Runnable() {
			public void run() {
				if (offline) {
					delegate.onProductsSyncFailed(new PaymentError("offline"));
					return;
				}
				List<PayableProduct> products = new ArrayList<PayableProduct>();
				for (String id : catalog) {
					products.add(new PayableProduct(id, paid.contains(id)));
				}
				delegate.onProductsSynced(products);
			}
		});
	}

	public void purchaseProduct(Activity activity, final String identifier) {
		mHandler.post(new Runnable() {
			public void run() {
				if (paid.contains(identifier)) {
					delegate.onProductPurchased(new PayableProduct(identifier, true));
				} else {
					delegate.onProductPurchaseFailed(new PayableProduct(identifier, false),
							new PaymentError("not paid"));
				}
			}
		});
	}
}
