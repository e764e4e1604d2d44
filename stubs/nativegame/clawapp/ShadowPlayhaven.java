/* Stand-in for the native game's side of Playhaven. */
package clawapp;

import com.norlania.playhaven.Playhaven;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Playhaven.class)
public class ShadowPlayhaven {
	@Implementation
	protected static void ClosedPHAd() {
		NativeGame.record("ClosedPHAd");
	}

	@Implementation
	protected static void DisplayedPHAd() {
		NativeGame.record("DisplayedPHAd");
	}

	@Implementation
	protected static void FailedPHAd() {
		NativeGame.record("FailedPHAd");
	}

	@Implementation
	protected static void MakePurchase(String purchase) {
		NativeGame.record("MakePurchase", purchase);
	}
}
