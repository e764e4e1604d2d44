/*
 * Static wrappers that forward session and event calls to FlurryAgent, using the main game
 * activity as the session context.
 */
package com.norlania.analytics;

import com.Claw.Android.ClawActivityCommon;
import com.flurry.android.FlurryAgent;

public class FlurryAnalytics {
	public static final String TAG = "FlurryAnalytics";
	
	public static void startSession(String ApiKey){
		FlurryAgent.onStartSession(ClawActivityCommon.mActivity, ApiKey);	
	}
	
	public static void stopSession(){
		FlurryAgent.onEndSession(ClawActivityCommon.mActivity);
	}
	
	public static void logEvent(String eventName){
		FlurryAgent.logEvent(eventName);
	}
	
	public static void startEvent(String eventName){
		// Passing true makes the event timed; stopEvent ends it by the same name.
		FlurryAgent.logEvent(eventName, true);
	}
	
	public static void stopEvent(String eventName){
		FlurryAgent.endTimedEvent(eventName);
	}
}
