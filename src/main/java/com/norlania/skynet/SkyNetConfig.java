/*
 * Holds the constants shared by the SkyNet code, including the DGC settings and the two checkpoint
 * names used as both preference keys and game-property keys.
 */
package com.norlania.skynet;

public class SkyNetConfig
{
	public static final String KEY_STRING = "YOUR_GAME_KEY";
	public static final String SECRET_STRING = "YOUR_GAME_SECRET";
	public static final boolean DEBUG = false;
	public static final String TAG = "SkynetInAppStore";
	public static final String VISION = "2.11";
	public static final boolean SKYNET_DISABLER = true;
	/**
	 * Mutable flag read by SkyNetManager.openAbout, which shows nothing while it is true.
	 */
	public static boolean isShowWeb = false;

	public static final String POINT_PHOTO = "point_photo";
	public static final String POINT_WEIBO = "point_weibo";
}
