/* Stand-in for PlayHaven's purchase offer: it keeps the resolution reported for it. */
package com.playhaven.src.publishersdk.content;

import android.content.Context;

public class PHPurchase {
	public enum Resolution {
		Buy, Cancel, Error
	}

	public String product;
	public Resolution resolution;

	public void reportResolution(Resolution value, Context context) {
		resolution = value;
	}
}
