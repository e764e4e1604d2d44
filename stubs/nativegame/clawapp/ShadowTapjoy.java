/* Stand-in for the native game's side of Tapjoy. */
package clawapp;

import com.norlania.tapjoy.Tapjoy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Tapjoy.class)
public class ShadowTapjoy {
	@Implementation
	protected static void nativeOnDownload(String name, String description, String dataFileUrl, String fullImageUrl,
			int numberOwned, int price, String productId, String thumbImageUrl, String itemId, String itemTypeName) {
		NativeGame.record("nativeOnDownload", name, description, dataFileUrl, fullImageUrl, numberOwned, price,
				productId, thumbImageUrl, itemId, itemTypeName);
	}

	@Implementation
	protected static void nativeOnFeatureAppResponse(int amount, String cost, String description,
			String fullScreenAdUrl, String iconUrl, int maxTimesToDisplay, String name, String redirectUrl,
			String storeId) {
		NativeGame.record("nativeOnFeatureAppResponse", amount, cost, description, fullScreenAdUrl, iconUrl,
				maxTimesToDisplay, name, redirectUrl, storeId);
	}

	@Implementation
	protected static void nativeOnFeaturedAppResponseFailed() {
		NativeGame.record("nativeOnFeaturedAppResponseFailed");
	}

	@Implementation
	protected static void nativeOnPointsUpdate(String currencyName, int pointTotal) {
		NativeGame.record("nativeOnPointsUpdate", currencyName, pointTotal);
	}

	@Implementation
	protected static void nativeOnPointsEarned(int amount) {
		NativeGame.record("nativeOnPointsEarned", amount);
	}
}
