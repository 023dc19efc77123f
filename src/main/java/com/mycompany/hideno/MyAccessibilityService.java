/*
 * Watches window-state changes, stores the foreground package in the static mCurrentPackage, and
 * passes it to DisableMode.changeState, which applies that package's bar hiding.
 * onServiceConnected creates the DisableMode that every later event uses.
 */
package com.mycompany.hideno;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class MyAccessibilityService extends AccessibilityService{
	AccessibilityServiceInfo mInfo;
	private DisableMode dm;
	private static String TAG="MyAccessibilityService";
	public static String mCurrentPackage="";
	private String Statuspackages="*/*";
	private String Navbarpackages="*/*";
	
	@Override
	protected void onServiceConnected(){
		Log.d(TAG,"服务连接了,开始初始化工作...");
		mInfo=new AccessibilityServiceInfo();
		Control control =new Control(getApplicationContext());
		Statuspackages=control.getApptoSpWM("status_wm_tag");
		Navbarpackages=control.getApptoSpWM("navbar_wm_tag");
		dm=new DisableMode(getApplicationContext());
		super.onServiceConnected();
	}
	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		switch(event.getEventType()){
			case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED:
			// A missing package name becomes an empty string, which changeState ignores.
			mCurrentPackage=event.getPackageName()==null ? "":event.getPackageName().toString();
			dm.changeState(mCurrentPackage);
			break;
			default:
			break;
		}
		// Logs event type and scroll position only while this app is in the foreground.
		if(mCurrentPackage.equals("com.mycompany.hideno")){
			Log.d("我是事件:", event.getEventType()+"//  x:"+event.getScrollX()+"y:"+event.getScrollY());
			}
	}
	@Override
    public void onRebind(@SuppressWarnings("UnusedParameters") Intent intent) {
        super.onRebind(intent);
    }

	@Override
	public void onInterrupt() {
		Statuspackages="*/*";
		Navbarpackages="*/*";
		Log.d(TAG,"服务关闭了...");		
	}
	
	@Override
    public boolean onUnbind(@SuppressWarnings("UnusedParameters") Intent intent) {
        Log.d(TAG, "服务解绑了,释放资源操作...");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "服务停止了...");
    }
    private void touchlistener(){
    	
}
}
