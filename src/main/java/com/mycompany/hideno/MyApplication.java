/*
 * Creates the shared static activitylist when the process starts. DisableMode.getOreationInt reads
 * its first entry, and the list stays empty until an Activity is added.
 */
package com.mycompany.hideno;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

public class MyApplication extends Application{

	public static ArrayList<Activity> activitylist;
	@Override
    public void onCreate() {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate();
		activitylist=new ArrayList<Activity>();
	}

}
