/*
 * Decides how to confirm leaving the game from the payType string read when the activity is
 * created.
 */
package com.talvetro.gamecenter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.talvetro.gamecenter.DGC;
import com.talvetro.gc.DGCInternal;

public class SkynetExitActivity extends Activity {

	private String payType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DGCInternal dgcInternal =  DGCInternal.getInstance(this);
		payType = dgcInternal.m("pay");
		// "cm" hands exit to GameInterface.exit, "ct" shows a confirm dialog with confirm and
		// cancel buttons, and any other value exits at once.
		if(payType.equalsIgnoreCase("cm")){
			GameInterface.exit(new ep(this,dgcInternal));
		}else if(payType.equalsIgnoreCase("ct")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
	        builder.setMessage("确认退出游戏？");  
	        builder.setPositiveButton("确认", new eq(this,dgcInternal));  
	  
	        builder.setNegativeButton("取消", new er(this,dgcInternal));  
	        builder.show();   	
		}else{
			finish();
			// This activity is finished first, then onConfirmExit runs on the returned callback
			// when it is non-null, as if the user had confirmed.
			final DGC.ExitCallback exitCallback = dgcInternal.z();
			if (exitCallback != null) {
				exitCallback.onConfirmExit();
			}
			return;
		}
	}
}
