/* Stand-in for PlayHaven's open report. */
package com.playhaven.src.publishersdk.open;

import android.content.Context;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherOpenRequest extends PHAPIRequest {
	/**
	 * Ignores the context; send only records this request.
	 */
	public PHPublisherOpenRequest(Context context) {
	}
}
