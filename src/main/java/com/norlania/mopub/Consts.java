package com.norlania.mopub;

public class Consts {

	// seconds between two SmartMad banners
	public static final int SMART_MAD_REFRESH_TIME = 30;

}
