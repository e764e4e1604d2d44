/* Stand-in for Tapjoy's virtual goods: the service hands each downloaded item to the listener. */
package com.tapjoy;

public class TJCVirtualGoods {
	public interface TapjoyDownloadListener {
		void onDownLoad(VGStoreItem item);
	}
}
