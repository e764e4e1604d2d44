/* Stand-in for PlayHaven's purchase tracking report. */
package com.playhaven.src.publishersdk.purchases;

import android.content.Context;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.publishersdk.content.PHPurchase;

public class PHPublisherIAPTrackingRequest extends PHAPIRequest {
	public final PHPurchase purchase;

	/**
	 * Ignores the context; send only records this request.
	 */
	public PHPublisherIAPTrackingRequest(Context context, PHPurchase purchase) {
		this.purchase = purchase;
	}
}
