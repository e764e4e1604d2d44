/*
 * Static bridge to HeyzapLib: each method forwards straight to the library, passing the shared
 * game activity, so that activity must already be set. The static methods call the library without
 * going through getInstance.
 */
package com.norlania.heyzap;

import com.Claw.Android.ClawActivityCommon;
import com.heyzap.sdk.HeyzapLib;

public class Heyzap
{
  public static final String TAG = "Heyzap";

  // -------------
  // Singleton access implementation
  // -------------
  private static Heyzap s_instance = null;
  public static Heyzap getInstance() 
  {
    if (s_instance == null) 
    {
      s_instance = new Heyzap();
    }
    
    return s_instance;
  }

  public Heyzap() { }

  // -------------
  // Heyzap Methods
  // -------------
  public static void load() 
  {
    HeyzapLib.load(ClawActivityCommon.mActivity);
  }
  
  public static void checkin() 
  {
    HeyzapLib.checkin(ClawActivityCommon.mActivity);
  }
  
  /**
   * Same check-in as above, but with caller-supplied text passed along.
   */
  public static void checkin(String text) 
  {
    HeyzapLib.checkin(ClawActivityCommon.mActivity, text);
  }
  
}
