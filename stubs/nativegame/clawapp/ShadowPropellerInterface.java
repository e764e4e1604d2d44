/* Stand-in for the native game's side of PropellerInterface. */
package clawapp;

import com.norlania.Propeller.PropellerInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PropellerInterface.class)
public class ShadowPropellerInterface {
	@Implementation
	protected static void setChallengeCount(int challengeCount) {
		NativeGame.record("setChallengeCount", challengeCount);
	}

	@Implementation
	protected static void startGameWithParams(String tourId, int stage) {
		NativeGame.record("startGameWithParams", tourId, stage);
	}

	@Implementation
	protected static void setPropellerStatus(boolean status) {
		NativeGame.record("setPropellerStatus", status);
	}

	@Implementation
	protected static int getPBankRestoreStatus(int status) {
		NativeGame.record("getPBankRestoreStatus", status);
		return NativeGame.pBankRestoreStatus;
	}
}
