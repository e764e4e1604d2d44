/*
 * Shared constants; DEFAULT_API_KEY is used whenever a caller passes no API key.
 */
package com.norlania.airpush;

public class Consts {

	public static final String TAG = "Airpush";
	public static final boolean DEBUG = false;

	public static final String DEFAULT_API_KEY = "airpush";

}
