/*
 * Wraps FlurryAgent: session start and end are tied to the static ClawActivity.mActivity, and
 * events are logged by name.
 */
package com.norlania.analytics;

import com.Claw.Android.ClawActivity;
import com.flurry.android.FlurryAgent;

public class Analytics {

    public static final String TAG = "Analytics";

    private static Analytics s_instance = null;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static Analytics getInstance() {
        if (s_instance == null)
            s_instance = new Analytics();
        return s_instance;
    }

    /**
     * Reads mActivity when called, so that field must already be set.
     */
    public static void startSession(String id) {
        FlurryAgent.onStartSession(ClawActivity.mActivity, id);
    }

    public static void stopSession() {
        FlurryAgent.onEndSession(ClawActivity.mActivity);
    }

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }
}
