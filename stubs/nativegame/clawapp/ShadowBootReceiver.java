/* Stand-in for the native game's side of BootReceiver: it answers the config request with the
 * Airpush settings that NativeGame holds. */
package clawapp;

import com.norlania.airpush.BootReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(BootReceiver.class)
public class ShadowBootReceiver extends ShadowBroadcastReceiver {
	@Implementation
	protected static void nativeRequestBootTimeConfig() {
		NativeGame.record("nativeRequestBootTimeConfig");
		BootReceiver.bootTimeConfigResponse(NativeGame.airpushAppId, NativeGame.airpushPushNotifications,
				NativeGame.airpushIconAds);
	}
}
