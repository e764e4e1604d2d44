/* Stand-in for the game's native library (libClawApp), made of Robolectric shadows: each native
 * method that the bridges call records itself in calls as one line, its name and arguments, and
 * answers from the fields that the host side sets. */
package clawapp;

import java.util.ArrayList;
import java.util.List;

public class NativeGame {
	public static final List<String> calls = new ArrayList<String>();

	public static boolean shouldDisplayCBAd = true;
	public static int pBankRestoreStatus = 0;
	public static boolean reload = true;
	// the Airpush settings that the game answers BootReceiver's request with
	public static String airpushAppId = "airpush-app";
	public static boolean airpushPushNotifications = true, airpushIconAds = false;

	static void record(String method, Object... args) {
		StringBuilder line = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i == 0 ? "" : ", ").append(args[i]);
		}
		calls.add(line.append(')').toString());
	}
}
