/* Stand-in for the Propeller SDK: it keeps what the game hands it and calls nothing back on its
 * own. Whoever plays the service hands the held listener a match, an exit or a failure. */
package org.grantoo.lib.propeller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PropellerSDK {
	private static PropellerSDK sInstance = new PropellerSDK();

	public static Activity activity;
	public static String gameId, gameSecret;
	public String orientation;
	public PropellerSDKListener listener;
	public Bundle matchResult;
	/** The count the service last gave; syncs ask for it. */
	public int challengeCounts;
	public int syncs;

	public static PropellerSDK instance() {
		return sInstance;
	}

	public static void onCreate(Activity context) {
		activity = context;
	}

	public static void onResume(Activity context) {
		activity = context;
	}

	public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}

	public static void initialize(String id, String secret) {
		gameId = id;
		gameSecret = secret;
	}

	public void setOrientation(String value) {
		orientation = value;
	}

	public void launch(PropellerSDKListener value) {
		listener = value;
		matchResult = null;
	}

	public void launchWithMatchResult(Bundle result, PropellerSDKListener value) {
		listener = value;
		matchResult = result;
	}

	public void syncChallengeCounts() {
		syncs++;
	}

	public int getChallengeCounts() {
		return challengeCounts;
	}
}
