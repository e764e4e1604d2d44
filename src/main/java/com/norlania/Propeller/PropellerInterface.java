/*
 * Connects the Propeller SDK to the native game code. It launches the SDK and forwards lifecycle
 * calls, keeping the challenge count in sync by pushing each fetched count to native
 * setChallengeCount. The exit, match and failure callbacks report status to native code and then
 * finish the hosting activity. sdkCompletedWithMatch stores the tournament and match ids in the
 * "monsterPrefs" preferences, and launchWithMatchResult reads them back when a score is later
 * reported. The activity field is static, so every instance uses the activity given to the most
 * recent constructor.
 */
package com.norlania.Propeller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.Claw.Android.ClawActivityCommon;

import org.grantoo.lib.propeller.PropellerSDK;
import org.grantoo.lib.propeller.PropellerSDKListener;
import org.json.JSONException;
import org.json.JSONObject;

public class PropellerInterface extends PropellerSDKListener{

	static int challengeCount = 0;
	static int PBRestoreStatus = 0;
	
	private BroadcastReceiver mBroadcastReceiver;
	private IntentFilter mIntentFilter;
	/**
	 * Each constructor overwrites this, and getInstance builds its instance from whatever value
	 * was last set.
	 */
	private static PropellerActivity mActivity;	
	private String mTournamentId, mMatchId;
	private int mStage;
	public static PropellerInterface sInstance = null;
	
	public PropellerInterface(PropellerActivity activity)
	{
		mActivity = activity;
	}
	
	/**
	 * Returns null-activity instances if no constructor has run yet, since mActivity is then still
	 * null.
	 */
	public static PropellerInterface getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new PropellerInterface(mActivity);
		}
		return sInstance;
	}
	
	/**
	 * Must run before onResume, which registers the receiver and filter created here.
	 */
	public void onCreate(Bundle savedInstanceState){	    
	    mBroadcastReceiver = getBroadcastReceiver();
        mIntentFilter = new IntentFilter("PropellerSDKChallengeCountChanged");
        PropellerSDK.onCreate(mActivity);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("","sdkCompletedWithMatch PropellerInterface requestCode : "
				+ requestCode + "; resultCode = " + resultCode + "; data= "+ data);
		PropellerSDK.onActivityResult(mActivity, requestCode, resultCode, data);
	}
	
	public void onResume(Activity context) {
		PropellerSDK.onResume(context);
		// Paired with the unregister in onPause, so the receiver is registered only while the
		// activity is in the foreground.
		LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, mIntentFilter);
	}
	
	public void onPause() {
		// Unregister broadcast listener from Propeller SDK
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBroadcastReceiver);
	}
	
	/**
	 * Handles local "PropellerSDKChallengeCountChanged" broadcasts; when the "count" extra is
	 * absent both the cached field and the native side get 0.
	 */
	private BroadcastReceiver getBroadcastReceiver() {
		return new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				challengeCount = intent.getIntExtra("count", 0);
				setChallengeCount( intent.getIntExtra("count", 0));
				}
			};
		}
	
	/**
	 * Attaches the SDK to the main game activity, supplies the game credentials and fixes the SDK
	 * UI to landscape.
	 */
	public void initPropeller()
	{
		PropellerSDK.onCreate(ClawActivityCommon.mActivity);
        PropellerSDK.initialize("YOUR_PROPELLER_GAME_ID", "YOUR_PROPELLER_GAME_SECRET");
        PropellerSDK.instance().setOrientation("landscape");	
	}
	
	public void syncPropellerChallenges()
	{
		synchChallengeCounts();
		challengeCount = PropellerSDK.instance().getChallengeCounts();
  		
  		setChallengeCount(challengeCount);		
	}
	
	public void launchPropeller()
	{
		// Passing this as the listener routes the SDK's completion and failure callbacks to the
		// overrides below.
		PropellerSDK.instance().launch(this);
		
		synchChallengeCounts();
		challengeCount = PropellerSDK.instance().getChallengeCounts();
		
		setChallengeCount(challengeCount);		
        
	}
	
	public void launchWithMatchResult(long score)
	{
	
        Bundle matchResult = new Bundle();
        // Both ids are read from preferences rather than the fields because a result is sent
        // through a newly started activity and interface. They are empty when no match was stored.
        String tournamentId = mActivity.getSharedPreferences("monsterPrefs", Context.MODE_PRIVATE).getString("TournamentID", "");
        matchResult.putString("tournamentID", tournamentId);
        String matchId = mActivity.getSharedPreferences("monsterPrefs", Context.MODE_PRIVATE).getString("MatchID", "");
        matchResult.putString("matchID", matchId);
        matchResult.putLong("score", score);
        
        
        // This is the listener for the SDK's reply, so sdkCompletedWithMatch or
        // sdkCompletedWithExit later finishes the activity.
        PropellerSDK.instance().launchWithMatchResult(matchResult, this);
		
		synchChallengeCounts();
	}
	
	/**
	 * Asks the SDK to sync, then reads the current count, caches it in the static field and pushes
	 * it to native code.
	 */
	public void synchChallengeCounts()
	{
		PropellerSDK.instance().syncChallengeCounts();
		challengeCount = PropellerSDK.instance().getChallengeCounts();
		setChallengeCount(challengeCount);
	}
	
	/**
	 * Reports a non-Propeller session (status false, restore status 0) and ignores the native
	 * return value before closing the hosting activity.
	 */
	@Override
    public void sdkCompletedWithExit() {
    	setPropellerStatus(false);
    	getPBankRestoreStatus(0);

    	
        challengeCount = PropellerSDK.instance().getChallengeCounts();

        setChallengeCount(challengeCount);
        mActivity.finish();
    }

    /**
     * Stores the ids and reads the stage from the params JSON. For example,
     * {"options":{"stage":3}} gives mStage 3 and calls startGameWithParams(tournamentId, 3). If
     * the stage cannot be parsed, the JSONException is caught: the game is not started and no
     * status is set, but the activity still finishes.
     */
    @Override
    public void sdkCompletedWithMatch(Bundle data) {
    	mTournamentId = data.getString("tournamentID");
    	mMatchId = data.getString("matchID");
    	
    	// setting as preference
    	SharedPreferences sharedPreferences = mActivity.getSharedPreferences("monsterPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("MatchID", mMatchId);
		editor.putString("TournamentID", mTournamentId);
		// commit writes synchronously, so the ids are stored before the activity finishes below.
		editor.commit();
    	
    	synchChallengeCounts();
    	
    	String paramJSON = data.getString("paramsJSON");
        try {
            mStage = new JSONObject(paramJSON).getJSONObject("options").getInt("stage");
            startGameWithParams(mTournamentId, mStage);
            setPropellerStatus(true);
            getPBankRestoreStatus(1);	

        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        mActivity.finish();
        
    }

    @Override
    public void sdkFailed(String message, Bundle result) {
    	setPropellerStatus(false);
    	getPBankRestoreStatus(0);

     
        challengeCount = PropellerSDK.instance().getChallengeCounts();
  		setChallengeCount(challengeCount);
  		mActivity.finish();
    }
    
    /**
     * Implemented in the game's native library, which must be loaded before any of these are
     * called or the JVM throws UnsatisfiedLinkError.
     */
    private native static void setChallengeCount(int challengeCount);
	private native static void startGameWithParams(String TourId, int stage );
	private native static void setPropellerStatus(boolean status);
	private native static int getPBankRestoreStatus(int status);    
    
	/**
	 * Starts PropellerActivity with no extras, so its onCreate opens the Propeller UI instead of
	 * sending a result.
	 */
	public void callPropellerActivity1()
	{
		Intent intent = new Intent(ClawActivityCommon.mActivity, PropellerActivity.class);
		ClawActivityCommon.mActivity.startActivity(intent);
	}
	
	public static void launchPropellerSDK1()
	{
		ClawActivityCommon.mActivity.runOnUiThread(new Runnable() {
		    public void run() {
		    	sInstance = PropellerInterface.getInstance();		    	
		    	sInstance.callPropellerActivity1();
		    }
		});
	}
	
	/**
	 * The "score" extra makes PropellerActivity.onCreate call sendResult, which in turn calls
	 * launchWithMatchResult.
	 */
	public static void sendScore(int score)
	{
		Intent callPropellerActivity = new Intent(ClawActivityCommon.mActivity, PropellerActivity.class);
		callPropellerActivity.putExtra("calledFrom", "sendScore");
		callPropellerActivity.putExtra("score", score);
		ClawActivityCommon.mActivity.startActivity(callPropellerActivity);
	}

}
