/* Stand-in for the DGC game center's internal settings: m returns the setting that the host gave
 * in settings for a key, or "" for one it never gave; z returns the exit callback that DGC.showExit
 * holds. */
package com.talvetro.gc;

import android.content.Context;

import com.talvetro.gamecenter.DGC;

import java.util.HashMap;
import java.util.Map;

public class DGCInternal {
	public static final Map<String, String> settings = new HashMap<String, String>();
	public static DGC.ExitCallback exitCallback;

	private static final DGCInternal sInstance = new DGCInternal();

	public static DGCInternal getInstance(Context context) {
		return sInstance;
	}

	public String m(String key) {
		String value = settings.get(key);
		return value == null ? "" : value;
	}

	public DGC.ExitCallback z() {
		return exitCallback;
	}
}
