/* Stand-in for the Market's billing service, a billing host. It answers unpaid: billing is
 * supported, the buyer cancels every checkout and nothing is owned, unless a test puts a product in
 * paid (its checkout is bought) or owned (a restore returns it). Its answers come later, as
 * broadcasts to the application; its purchase data is unsigned. */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MarketBillingService extends IMarketBillingService.Stub {
	private static final int PURCHASED = 0, CANCELED = 1, REFUNDED = 2;

	public final Set<String> paid = new HashSet<String>();
	public final Set<String> owned = new HashSet<String>();
	// notification id to product and purchase state, until the application confirms it
	private final Map<String, Object[]> mNotifications = new HashMap<String, Object[]>();
	private final Context mContext;
	private long mLastId;

	public MarketBillingService(Context context) {
		mContext = context;
	}

	public Bundle sendBillingRequest(Bundle request) {
		String method = request.getString("BILLING_REQUEST");
		long requestId = ++mLastId;
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0);
		response.putLong("REQUEST_ID", requestId);
		if ("REQUEST_PURCHASE".equals(method)) {
			String item = request.getString("ITEM_ID");
			boolean bought = paid.contains(item);
			// the checkout page: closing it sends its response code
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getBroadcast(mContext, (int) requestId,
					responseCode(requestId, bought ? 0 : 1), PendingIntent.FLAG_IMMUTABLE));
			if (bought) {
				owned.add(item);
				notifyChange(item, PURCHASED);
			}
		} else if ("RESTORE_TRANSACTIONS".equals(method)) {
			if (!owned.isEmpty()) {
				Map<String, String> orders = new HashMap<String, String>();
				for (String item : owned) {
					orders.put(item, null);
				}
				sendPurchaseState(request.getLong("NONCE"), orders, PURCHASED);
			}
			mContext.sendBroadcast(responseCode(requestId, 0));
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
				Object[] change = mNotifications.get(notifyId);
				if (change != null) {
					Map<String, String> orders = new HashMap<String, String>();
					orders.put((String) change[0], notifyId);
					sendPurchaseState(request.getLong("NONCE"), orders, (Integer) change[1]);
				}
			}
			mContext.sendBroadcast(responseCode(requestId, 0));
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
				mNotifications.remove(notifyId);
			}
			mContext.sendBroadcast(responseCode(requestId, 0));
		}
		return response;
	}

	// Refunds an owned product, as the Market does when the buyer is paid back
	public void refund(String item) {
		owned.remove(item);
		notifyChange(item, REFUNDED);
	}

	private void notifyChange(String item, int state) {
		String notifyId = "n" + (++mLastId);
		mNotifications.put(notifyId, new Object[] { item, state });
		mContext.sendBroadcast(toApplication("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id",
				notifyId));
	}

	private void sendPurchaseState(long nonce, Map<String, String> orders, int state) {
		try {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> order : orders.entrySet()) {
				list.put(new JSONObject().put("productId", order.getKey()).put("notificationId", order.getValue())
						.put("orderId", "order" + (++mLastId)).put("purchaseState", state)
						.put("purchaseTime", System.currentTimeMillis()));
			}
			String data = new JSONObject().put("nonce", nonce).put("orders", list).toString();
			mContext.sendBroadcast(toApplication("com.android.vending.billing.PURCHASE_STATE_CHANGED")
					.putExtra("inapp_signed_data", data).putExtra("inapp_signature", ""));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Intent responseCode(long requestId, int code) {
		return toApplication("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId)
				.putExtra("response_code", code);
	}

	private Intent toApplication(String action) {
		return new Intent(action).setPackage(mContext.getPackageName());
	}
}
