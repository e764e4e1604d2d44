/* Stand-in for Tapjoy's featured app. */
package com.tapjoy;

public class TapjoyFeaturedAppObject {
	public int amount, maxTimesToDisplayThisApp;
	public String cost, description, fullScreenAdURL, iconURL, name, redirectURL, storeID;
}
