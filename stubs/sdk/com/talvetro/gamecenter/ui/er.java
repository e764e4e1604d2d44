/* Stand-in for the DGC game center's cancel button on the exit dialog: it finishes the exit screen
 * and cancels the exit to the held callback. */
package com.talvetro.gamecenter.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.talvetro.gc.DGCInternal;

public class er implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final DGCInternal internal;

	public er(Activity activity, DGCInternal internal) {
		this.activity = activity;
		this.internal = internal;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		internal.z().onCancelExit();
	}
}
