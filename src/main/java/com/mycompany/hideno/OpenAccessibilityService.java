/*
 * Adds or removes this app's accessibility service in the colon-joined secure setting of enabled
 * services, and rewrites the whole setting on each call.
 */
package com.mycompany.hideno;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Turns MyAccessibilityService on and off through the secure settings, which the
 * WRITE_SECURE_SETTINGS grant allows. Other services in the setting stay.
 */
public class OpenAccessibilityService {
	public static void OpenAccessibilityService(Context context){
		setServiceEnabled(context,true);
	}
	public static void CloseAccessibilityService(Context context){
		setServiceEnabled(context,false);
	}
	private static void setServiceEnabled(Context context,boolean enabled){
		ContentResolver resolver=context.getContentResolver();
		String service=new ComponentName(context,MyAccessibilityService.class).flattenToString();
		String setting=Settings.Secure.getString(resolver,Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		ArrayList<String> services=new ArrayList<String>();
		// A null or empty setting gives an empty list, since splitting "" would leave one empty
		// entry.
		if(!TextUtils.isEmpty(setting)){
			services.addAll(Arrays.asList(setting.split(":")));
		}
		// Removing first keeps the entry from doubling when the service is enabled twice. Enabling
		// then appends it, so "other/.Service" becomes
		// "other/.Service:com.mycompany.hideno/com.mycompany.hideno.MyAccessibilityService".
		services.remove(service);
		if(enabled){
			services.add(service);
			// The master flag is only raised here, so disabling the service leaves it on.
			Settings.Secure.putInt(resolver,Settings.Secure.ACCESSIBILITY_ENABLED,1);
		}
		Settings.Secure.putString(resolver,Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,TextUtils.join(":",services));
	}
}
