/*
 * Shows the display rotation in a toast when a broadcast arrives, passes the current package to
 * DisableMode, and keeps the rotation so that sendRotation can hand it to a callback later.
 */
package com.mycompany.hideno;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mycompany.hideno.InterFace.OrentionInterFace;

public class ConfchangedReceiver extends BroadcastReceiver {
    private int Rotation = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		DisableMode dm=new DisableMode(context);
		// The cast needs an Activity context; any other Context throws ClassCastException here.
		Rotation=((Activity)context).getWindowManager().getDefaultDisplay().getRotation();
		Toast.makeText(context, MyAccessibilityService.mCurrentPackage+"屏幕旋转角度:"+Rotation, Toast.LENGTH_LONG).show();
		dm.changeState(MyAccessibilityService.mCurrentPackage);
	}
    public void sendRotation(OrentionInterFace face){
    	face.setOrentionInt(Rotation);
    }
    }
