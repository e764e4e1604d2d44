/*
 * Routes each of the Market's three billing broadcasts, by intent action, to the matching static
 * entry of BillingService. Any other action is ignored.
 */
package com.norlania.inapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the Market's broadcasts and hands them to the billing service.
 */
public class BillingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Consts.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
			// Signed data and signature are passed on as received; BillingService has Security
			// verify them.
			BillingService.purchaseStateChanged(intent.getStringExtra(Consts.INAPP_SIGNED_DATA),
					intent.getStringExtra(Consts.INAPP_SIGNATURE));
		} else if (Consts.ACTION_IN_APP_NOTIFY.equals(action)) {
			BillingService.getPurchaseInformation(intent.getStringExtra(Consts.NOTIFICATION_ID));
		} else if (Consts.ACTION_RESPONSE_CODE.equals(action)) {
			// A missing request id becomes -1, which matches no stored request, since only ids of
			// 0 or more are stored. A missing response code becomes RESULT_ERROR.
			BillingService.checkResponseCode(intent.getLongExtra(Consts.INAPP_REQUEST_ID, -1),
					intent.getIntExtra(Consts.INAPP_RESPONSE_CODE, Consts.ResponseCode.RESULT_ERROR.ordinal()));
		}
	}
}
