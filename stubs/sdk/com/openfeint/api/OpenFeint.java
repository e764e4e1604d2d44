/* Stand-in for the OpenFeint game center: it keeps the settings and delegate it is handed. The
 * signed-in player is currentUser, which whoever plays the service sets. */
package com.openfeint.api;

import android.content.Context;

import com.openfeint.api.resource.CurrentUser;

public class OpenFeint {
	public static OpenFeintSettings settings;
	public static OpenFeintDelegate delegate;
	public static CurrentUser currentUser;

	public static void initialize(Context context, OpenFeintSettings value, OpenFeintDelegate listener) {
		settings = value;
		delegate = listener;
	}

	public static CurrentUser getCurrentUser() {
		return currentUser;
	}
}
