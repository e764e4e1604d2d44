/* Stand-in for the Propeller SDK's push registration: it keeps the sender id it is given. */
package org.grantoo.lib.propeller.gcm;

import android.content.Context;

public class PropellerSDKGCM {
	public static String senderId;

	public static void onCreate(Context context, String sender) {
		senderId = sender;
	}
}
