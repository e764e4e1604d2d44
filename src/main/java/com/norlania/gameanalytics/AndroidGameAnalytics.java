/*
 * Static bridge that forwards init, session and event calls to GameAnalytics, each posted to the
 * main activity's UI thread. OnResume starts a session and OnPause stops it, while Close only
 * logs. Log prints to stdout only when DEBUG is true.
 */
package com.norlania.gameanalytics;

import com.Claw.Android.ClawActivityCommon;
import com.gameanalytics.android.GameAnalytics;

public class AndroidGameAnalytics {
	/**
	 * A compile-time false, so Log prints nothing; set it to true to trace each call to stdout.
	 */
	private static final boolean DEBUG = false;
	
	private static void Log(String text){
		if(DEBUG){
			System.out.println(text);
		}
	}
	
	/**
	 * appVersion is only logged, not passed on. initialise receives the secret key before the game
	 * key, the reverse of this method's parameter order.
	 */
	public static void Init(final String gameKey, final String secretKey, final String appVersion){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("Init: "+gameKey+" "+appVersion);
				GameAnalytics.initialise(ClawActivityCommon.mActivity, secretKey, gameKey);
				// Called after initialise so that uncaught exceptions are reported through the
				// initialised instance.
				GameAnalytics.logUnhandledExceptions();
			}
		});
	}
	
	/**
	 * Does not end a session; OnPause is what stops it.
	 */
	public static void Close(){
		Log("Close");
	}
	
	public static void OnPause(){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("OnPause");
				GameAnalytics.stopSession();
			}		
		});
	}
	
	public static void OnResume(){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("OnResume");
				GameAnalytics.startSession(ClawActivityCommon.mActivity);
			}		
		});
	}

	/**
	 * All arguments pass through unchanged; x, y and z are integer positions alongside the area
	 * name.
	 */
	public static void LogGameDesignEvent(final String eventString, final int value, final String area, final int x, final int y, final int z){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("LogGameDesignEvent: "+eventString+" "+value+" "+area+" "+x+" "+y+" "+z);
				GameAnalytics.newDesignEvent(eventString, value, area, x, y, z);
			}		
		});
	}
	
	/**
	 * The amount is an int, passed unchanged with the currency string.
	 */
	public static void LogBusinessEvent(final String name, final String currency, final int amount, final String area, final int x, final int y, final int z){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("LogBusinessEvent: "+name+" "+currency+" "+amount+" "+area+" "+x+" "+y+" "+z);
				GameAnalytics.newBusinessEvent(name, currency, amount, area, x, y, z);
			}		
		});
	}
	
	/**
	 * Sends a quality event with its type, message and area, plus integer x, y and z positions.
	 */
	public static void LogQAEvent(final String aType, final String aMessage, final String aArea, final int x, final int y, final int z){
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log("LogQAEvent: "+aType+" "+aMessage+" "+aArea+" "+x+" "+y+" "+z);
				GameAnalytics.newQualityEvent(aType, aMessage, aArea, x, y, z);
			}		
		});
	}
}
