/* Stand-in for the native game's side of InAppStore. */
package clawapp;

import com.norlania.inapp.InAppStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InAppStore.class)
public class ShadowInAppStore {
	@Implementation
	protected static void nativeOnPurchaseSupport(boolean supported) {
		NativeGame.record("nativeOnPurchaseSupport", supported);
	}

	@Implementation
	protected static void nativeOnPurchaseComplete(String productId, int quantity) {
		NativeGame.record("nativeOnPurchaseComplete", productId, quantity);
	}

	@Implementation
	protected static void nativeOnPurchaseRestore(String productId, int quantity) {
		NativeGame.record("nativeOnPurchaseRestore", productId, quantity);
	}

	@Implementation
	protected static void nativeOnPurchaseRefund(String productId, int quantity) {
		NativeGame.record("nativeOnPurchaseRefund", productId, quantity);
	}

	@Implementation
	protected static void nativeOnPurchaseCancel(String productId, int quantity) {
		NativeGame.record("nativeOnPurchaseCancel", productId, quantity);
	}

	@Implementation
	protected static void nativeOnPurchaseFail(String productId, int quantity) {
		NativeGame.record("nativeOnPurchaseFail", productId, quantity);
	}
}
