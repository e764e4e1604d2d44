/*
 * Turns a store event into a notice. create only logs the enum name at verbose level under
 * InAppStore.TAG, and show currently displays nothing.
 */
package com.norlania.inapp;

import android.util.Log;
import android.widget.Toast;

public class ToastNotifier {

	public enum ToastNotifications {
		TN_PURCHASE_SUCCESSFUL, TN_PURCHASE_CANCELLED, TN_PURCHASE_FAILED, TN_RESTORE_SUCCESSFUL, TN_RESTORE_FAILED,
		TN_BILLING_NOT_SUPPORTED, TN_ITEM_RESTORED
	}

	private Toast mToast;

	public void create(ToastNotifications notificationId) {
		Log.v(InAppStore.TAG, "Toast notifier, notification id: " + notificationId);
	}

	public void show() {
		// toast display is disabled
	}

	private static native String nativeGetIABNotification(int messageid);
}
