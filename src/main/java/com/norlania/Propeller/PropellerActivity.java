/*
 * Hosts the Propeller SDK screen for the game and bridges it to the main game activity. onCreate
 * builds a PropellerInterface, forwards the lifecycle calls to it and registers for GCM. It then
 * either reports a score passed in the intent extras or opens the Propeller UI. The static entry
 * points post their work to the main activity's UI thread and run it on a shared instance built
 * with new, which is separate from any activity the system starts.
 */
package com.norlania.Propeller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.Claw.Android.ClawActivityCommon;

import org.grantoo.lib.propeller.gcm.PropellerSDKGCM;

public class PropellerActivity extends Activity {
	
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	static String mMatchId = "0";
	static int challengeCount = 0;
	static int PBRestoreStatus = 0;
	
	private Bundle mBundle;
	private int mStage;
	private int mTournamentId = 0;
	public static PropellerActivity sInstance = null;
	
	private PropellerInterface mPropellerInterface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mPropellerInterface = new PropellerInterface(this);
		mPropellerInterface.onCreate(savedInstanceState);
	    // Registration uses the main game activity rather than this one.
	    PropellerSDKGCM.onCreate(ClawActivityCommon.mActivity, SENDER_ID);
	    
	    // Started with a score: report the match result, otherwise open Propeller
	    if (getIntent().getExtras() != null)
	    {
	    	getIntent().getExtras().getString("calledFrom");
	    	// sendScore stores the score as an int extra, so it is read with getInt and widened to
	    	// long; a missing extra yields 0.
	    	long score = getIntent().getExtras().getInt("score");
	    	sendResult(score);
	    }
	    else
	    {
	    	launchPropellerActivity();
	    }
	}
	
	
	/**
	 * Replaces the interface on the shared instance, so the static entry points must call
	 * initialize before callToSyncChallenges or that instance has no interface to sync with.
	 */
	private void init()
	{
		Log.d("","inside init: there is some error here it seems!!!");
		try{
			mPropellerInterface = new PropellerInterface(this);
			mPropellerInterface.initPropeller();
		} catch (Exception exception)
		{
			Log.e("","oops some exception here ",exception);
		}
	}
	
	private void launchPropellerActivity()
	{
		mPropellerInterface.launchPropeller();
	}
	
	private void syncChallenges()
	{
		mPropellerInterface.syncPropellerChallenges();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK must see the result, because the match or exit callbacks on the interface are
		// what finish this activity.
		mPropellerInterface.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mPropellerInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		// Unregister broadcast listener from Propeller SDK
		mPropellerInterface.onPause();
		super.onPause();
	}

	
	public static void initialize()
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			    public void run() {
			    	PropellerActivity instance = PropellerActivity.getInstance();
			        instance.init();
			    }
			});
	}
	
	public static void callToSyncChallenges()
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
			    public void run() {
			    	PropellerActivity instance = PropellerActivity.getInstance();
			        instance.syncChallenges();
			    }
			});
	}
	
	
	/**
	 * Creates the instance lazily on first call with new, not through the system, so onCreate
	 * never runs on it and its only interface is the one init sets.
	 */
	public static PropellerActivity getInstance()
	{
		if ( sInstance == null )
		{
			sInstance = new PropellerActivity();
		}
		
		return sInstance;
	}
	
	public void sendResult(long score)
	{
		mPropellerInterface.launchWithMatchResult(score);
	}

	
}
