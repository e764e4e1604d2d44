/* Stand-in for the native game's side of SkyNetManager. */
package clawapp;

import com.norlania.skynet.SkyNetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SkyNetManager.class)
public class ShadowSkyNetManager {
	@Implementation
	protected void nativeOnProductsSyncedClean(String pid) {
		NativeGame.record("nativeOnProductsSyncedClean", pid);
	}

	@Implementation
	protected void nativeOnProductsSyncedAdd(String pid) {
		NativeGame.record("nativeOnProductsSyncedAdd", pid);
	}

	@Implementation
	protected void nativeOnProductsSyncFailed() {
		NativeGame.record("nativeOnProductsSyncFailed");
	}

	@Implementation
	protected void nativeOnProductFailed(String id, String msg) {
		NativeGame.record("nativeOnProductFailed", id, msg);
	}

	@Implementation
	protected void nativeOnProductPurchased(String productid, int quantity) {
		NativeGame.record("nativeOnProductPurchased", productid, quantity);
	}

	@Implementation
	protected boolean nativeReload() {
		NativeGame.record("nativeReload");
		return NativeGame.reload;
	}
}
