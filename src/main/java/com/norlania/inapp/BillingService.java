/*
 * Sends billing requests to the Market's bound service and routes its answers back. Each request
 * is a BillingRequest subclass that names its method and adds its own bundle parameters.
 * runRequest binds on first use, then runs at once when connected, or queues in mPendingRequests
 * until onServiceConnected drains them. The immediate response bundle goes to onResponse. A
 * request id of 0 or more files the request in the static sSentRequests map, so the later response
 * code broadcast, arriving through checkResponseCode, reaches the same object. setContext must be
 * called before any request, since it supplies the context for binding and makes this instance the
 * target of the static broadcast entries.
 */
package com.norlania.inapp;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Binds the Market's billing service and sends it each request. The Market answers a request at
 * once with a response bundle, and later with broadcasts, which BillingReceiver hands back here and
 * ResponseHandler passes on to the PurchaseObserver.
 */
public class BillingService implements ServiceConnection {

	// the service that the Market's broadcasts are handed to
	private static BillingService sActive;
	// requests that wait for the Market's response code broadcast, by request id
	private static final HashMap<Long, BillingRequest> sSentRequests = new HashMap<Long, BillingRequest>();

	/**
	 * Requests made while bound but not yet connected, run first-in first-out by
	 * onServiceConnected.
	 */
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();
	private Context mContext;
	private IMarketBillingService mService;
	/**
	 * True once bindService accepted the binding, before any connection arrives; mConnected turns
	 * true only in onServiceConnected.
	 */
	private boolean mBound;
	private boolean mConnected;

	abstract class BillingRequest {
		private final String mMethod;

		BillingRequest(String method) {
			mMethod = method;
		}

		// Sends the request, once the Market is bound; false when it can't be bound
		boolean runRequest() {
			// Binds only when not yet bound; a failed bind returns false and nothing is queued.
			if (!mBound && !bind()) {
				return false;
			}
			if (mConnected) {
				run();
			} else {
				mPendingRequests.add(this);
			}
			return true;
		}

		void run() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST_METHOD, mMethod);
			request.putInt(Consts.BILLING_REQUEST_API_VERSION, 1);
			request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, mContext.getPackageName());
			addParams(request);

			Bundle response = new Bundle();
			// This default is kept when there is no service or the remote call throws, so
			// onResponse still sees RESULT_SERVICE_UNAVAILABLE.
			response.putInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, Consts.ResponseCode.RESULT_SERVICE_UNAVAILABLE.ordinal());
			if (mService != null) {
				try {
					response = mService.sendBillingRequest(request);
				} catch (RemoteException e) {
					Log.e(InAppStore.TAG, "billing service lost", e);
					// With the service cleared, later runs fall to the unavailable default until a
					// new connection arrives.
					mService = null;
				}
			}
			// The id links this request to its later response code broadcast. At -1 no id was
			// given, and the request is not stored.
			long requestId = response.getLong(Consts.BILLING_RESPONSE_REQUEST_ID, -1);
			if (requestId >= 0) {
				sSentRequests.put(requestId, this);
			}
			// A missing or out-of-range code maps to RESULT_ERROR through
			// Consts.ResponseCode.valueOf.
			onResponse(response, Consts.ResponseCode.valueOf(
					response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, Consts.ResponseCode.RESULT_ERROR.ordinal())));
		}

		/**
		 * Hook for each subclass's own parameters; the base adds none.
		 */
		void addParams(Bundle request) {
		}

		// A request that the Market refused gets no response code broadcast later
		void onResponse(Bundle response, Consts.ResponseCode responseCode) {
			if (responseCode != Consts.ResponseCode.RESULT_OK) {
				responseCodeReceived(responseCode);
			}
		}

		/**
		 * No-op here; of the subclasses, RequestPurchase and RestoreTransactions forward the code
		 * to ResponseHandler.
		 */
		void responseCodeReceived(Consts.ResponseCode responseCode) {
		}
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super("CHECK_BILLING_SUPPORTED");
		}

		@Override
		void onResponse(Bundle response, Consts.ResponseCode responseCode) {
			// Any code, RESULT_OK included, is reported at once as supported or not. A later
			// response code for this request falls to the empty base method.
			ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			super("REQUEST_PURCHASE");
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		void addParams(Bundle request) {
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			if (!TextUtils.isEmpty(mDeveloperPayload)) {
				request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
			}
		}

		@Override
		void onResponse(Bundle response, Consts.ResponseCode responseCode) {
			PendingIntent checkout = response.getParcelable(Consts.BILLING_RESPONSE_PURCHASE_INTENT);
			if (checkout == null) {
				// Without a checkout intent, an OK code is reported as RESULT_ERROR, so the
				// observer never sees success for a purchase that cannot start; other codes pass
				// through unchanged.
				responseCodeReceived(responseCode == Consts.ResponseCode.RESULT_OK ? Consts.ResponseCode.RESULT_ERROR
						: responseCode);
			} else {
				// A fresh empty Intent is the fill-in for the pending intent.
				ResponseHandler.buyPageIntentResponse(checkout, new Intent());
			}
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	public class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super("RESTORE_TRANSACTIONS");
		}

		@Override
		void addParams(Bundle request) {
			// A new random nonce for each request.
			request.putLong(Consts.BILLING_REQUEST_NONCE, Security.generateNonce());
		}

		@Override
		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	class GetPurchaseInformation extends BillingRequest {
		private final String[] mNotifyIds;

		GetPurchaseInformation(String[] notifyIds) {
			super("GET_PURCHASE_INFORMATION");
			mNotifyIds = notifyIds;
		}

		@Override
		void addParams(Bundle request) {
			request.putLong(Consts.BILLING_REQUEST_NONCE, Security.generateNonce());
			// The ids come from the IN_APP_NOTIFY broadcast, one per request here.
			request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
		}
	}

	class ConfirmNotifications extends BillingRequest {
		private final String[] mNotifyIds;

		ConfirmNotifications(String[] notifyIds) {
			super("CONFIRM_NOTIFICATIONS");
			mNotifyIds = notifyIds;
		}

		@Override
		void addParams(Bundle request) {
			request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
		}
	}

	public void setContext(Context context) {
		mContext = context;
		// The instance given a context most recently becomes the target of the Market's
		// broadcasts.
		sActive = this;
	}

	// The answer reaches PurchaseObserver.onBillingSupported, false when the Market can't be bound
	public void checkBillingSupported() {
		if (!new CheckBillingSupported().runRequest()) {
			// Only a bind failure reaches here; otherwise CheckBillingSupported.onResponse reports
			// the answer.
			ResponseHandler.checkBillingSupportedResponse(false);
		}
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		// True means the request was sent or queued, not that the purchase went through; the
		// outcome arrives later through the PurchaseObserver.
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	public void unbind() {
		if (mBound) {
			mContext.unbindService(this);
		}
		// Both flags drop even when never bound, so the next request binds afresh.
		mBound = mConnected = false;
		mService = null;
		// Unbinding an older instance leaves a newer active one in place.
		if (sActive == this) {
			sActive = null;
		}
	}

	private boolean bind() {
		try {
			// The intent names the Market package explicitly. A SecurityException leaves mBound
			// false.
			mBound = mContext.bindService(
					new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE), this,
					Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(InAppStore.TAG, "billing service not allowed", e);
		}
		return mBound;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = IMarketBillingService.Stub.asInterface(service);
		mConnected = true;
		// Queued requests run in the order they were made.
		while (!mPendingRequests.isEmpty()) {
			mPendingRequests.removeFirst().run();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		// mBound stays true, so later requests queue until the service reconnects instead of
		// binding again.
		mService = null;
		mConnected = false;
	}

	// The Market's broadcasts, from BillingReceiver

	static void checkResponseCode(long requestId, int responseCode) {
		// remove lets each request id be answered at most once; an unknown id, such as -1, is
		// ignored.
		BillingRequest request = sSentRequests.remove(requestId);
		if (request != null) {
			request.responseCodeReceived(Consts.ResponseCode.valueOf(responseCode));
		}
	}

	static void getPurchaseInformation(String notifyId) {
		// A broadcast that arrives with no active service is dropped.
		if (sActive != null) {
			sActive.new GetPurchaseInformation(new String[] { notifyId }).runRequest();
		}
	}

	static void purchaseStateChanged(String signedData, String signature) {
		ArrayList<Security.VerifiedPurchase> purchases = Security.verifyPurchase(signedData, signature);
		// Refused or unreadable data reports nothing and confirms nothing.
		if (purchases == null) {
			return;
		}
		ArrayList<String> notifyIds = new ArrayList<String>();
		for (Security.VerifiedPurchase purchase : purchases) {
			// Orders without a notification id are still reported but not confirmed.
			if (purchase.notificationId != null) {
				notifyIds.add(purchase.notificationId);
			}
			ResponseHandler.purchaseResponse(purchase.purchaseState, purchase.productId, purchase.purchaseTime,
					purchase.developerPayload);
		}
		if (!notifyIds.isEmpty() && sActive != null) {
			// All ids of one broadcast are confirmed in a single request, after every purchase was
			// handed on.
			sActive.new ConfirmNotifications(notifyIds.toArray(new String[0])).runRequest();
		}
	}
}
