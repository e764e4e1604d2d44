/* Stand-in for the Claw engine's game activity: it keeps itself in mActivity and hosts the game's
 * views in mLayout. The engine's renderer and game loop are not part of it. */
package com.Claw.Android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class ClawActivityCommon extends Activity {
	public static Activity mActivity;
	public static RelativeLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mLayout = new RelativeLayout(this);
		setContentView(mLayout);
	}
}
