/* Stand-in for the DGC game center's answer to China Mobile's exit prompt: either choice finishes
 * the exit screen, then confirm or cancel reaches the held exit callback. */
package com.talvetro.gamecenter.ui;

import android.app.Activity;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.talvetro.gc.DGCInternal;

public class ep implements GameInterface.GameExitCallback {
	private final Activity activity;
	private final DGCInternal internal;

	public ep(Activity activity, DGCInternal internal) {
		this.activity = activity;
		this.internal = internal;
	}

	public void onConfirmExit() {
		activity.finish();
		internal.z().onConfirmExit();
	}

	public void onCancelExit() {
		activity.finish();
		internal.z().onCancelExit();
	}
}
