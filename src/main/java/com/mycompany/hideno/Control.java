package com.mycompany.hideno;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored package lists, one comma-joined string per key ("status_tag", "navbar_tag",
 * "status_wm_tag", "navbar_wm_tag"); a key never set reads "".
 */
public class Control {
	private SharedPreferences sharedpreference;
	public Control(Context context){
		sharedpreference=context.getSharedPreferences("data",Context.MODE_PRIVATE);
	}
	public String getApptoSp(String tag){
		return sharedpreference.getString(tag,"");
	}
	public void setApptoSp(String tag,String packages){
		sharedpreference.edit().putString(tag,packages).commit();
	}
	/**
	 * The _wm_ lists live in the same store as the plain ones, so either getter reads them.
	 */
	public String getApptoSpWM(String tag){
		return getApptoSp(tag);
	}
	public void setApptoSpWM(String tag,String packages){
		setApptoSp(tag,packages);
	}
	public void SaveDisablePackageNames(String tag,String packageName){
		String packages=getApptoSp(tag);
		if(!(packages+",").contains(","+packageName+",")){
			setApptoSp(tag,packages+","+packageName);
		}
	}
	public void deleteDisablePackageNames(String tag,String packageName){
		String packages=(getApptoSp(tag)+",").replace(","+packageName+",",",");
		setApptoSp(tag,packages.substring(0,packages.length()-1));
	}
}
