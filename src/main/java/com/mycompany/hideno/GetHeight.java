/*
 * Measures screen parts in pixels for the overscan commands. The real size comes from
 * Display.getRealMetrics called through reflection, and the usable app size comes from getMetrics.
 * Their difference serves as the navigation bar size, in height or in width. The status bar height
 * is read by reflection from the framework's internal dimension resource status_bar_height.
 * Failures are caught and printed, which leaves 0 for the real sizes and -1 for the status height.
 */
package com.mycompany.hideno;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GetHeight {
	
	/**
	 * getRealMetrics reports the full display, including areas the system reserves, while
	 * getScreenHeight reports only what apps get.
	 */
	public static int getRealHeight(Context context)  {
        
       int height = 0;
       WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
       Display display = windowManager.getDefaultDisplay();
       DisplayMetrics displayMetrics = new DisplayMetrics();
       @SuppressWarnings("rawtypes")
       Class c;
       try {
                   // Any reflection or invocation error leaves height at 0.
                   c = Class.forName("android.view.Display");
                   @SuppressWarnings("unchecked")
                   Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                   method.invoke(display, displayMetrics);
                  height=displayMetrics.heightPixels;
       } catch (Exception e) {
                   e.printStackTrace();
       }
       return height;
}
	
	/**
	 * Same as getRealHeight, but returns the full physical width.
	 */
	public static int getRealWidth(Context context)  {
       
       int width = 0;
       WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
       Display display = windowManager.getDefaultDisplay();
       DisplayMetrics displayMetrics = new DisplayMetrics();
       @SuppressWarnings("rawtypes")
   Class c;
       try {
                   c = Class.forName("android.view.Display");
                   @SuppressWarnings("unchecked")
                   Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                   method.invoke(display, displayMetrics);
                  width=displayMetrics.widthPixels;
       } catch (Exception e) {
                   e.printStackTrace();
       }
       return width;
}
	
    /**
     * Physical height minus the height usable by apps, e.g. 2340 - 2200 = 140. This becomes
     * negative if getRealHeight fails and returns 0.
     */
    public static int getBottomStatusHeight(Context context){
    	return getRealHeight(context)-getScreenHeight(context);
    }
	/**
	 * Width form of getBottomStatusHeight, used for rotations 90 and 270, where the navigation bar
	 * takes width, e.g. 2340 - 2200 = 140.
	 */
	public static int getBottomStatusWidth(Context context){
    	return getRealWidth(context)-getScreenWidth(context);
    }
    public static int getTitleHeight(Activity activity)  
    {  
        // Top offset of the content view in its window, which is the space above it. It is 0 until
        // layout has run.
        return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();  
    }  
    public static int getStatusHeight(Context context){  
  
        int statusHeight = -1;  
        try {  
            // R$dimen holds int resource IDs as static fields. The field value is parsed to an ID
            // and then resolved in pixels through this context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");  
            Object object = clazz.newInstance();  
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());  
            statusHeight = context.getResources().getDimensionPixelSize(height);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return statusHeight;  
    }  
  
    @SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context){  
  
        WindowManager wm = (WindowManager) context  
                .getSystemService(Context.WINDOW_SERVICE);  
        DisplayMetrics dm = new DisplayMetrics();  
        // getMetrics covers only the area apps get, so the result can be smaller than
        // getRealHeight by the navigation bar.
        wm.getDefaultDisplay().getMetrics(dm);  
  
        int screenHeight = dm.heightPixels;  
  
        return screenHeight;  
    }  
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context){  
  
        WindowManager wm = (WindowManager) context  
                .getSystemService(Context.WINDOW_SERVICE);  
        DisplayMetrics dm = new DisplayMetrics();  
        wm.getDefaultDisplay().getMetrics(dm);  
  
        int screenWidth = dm.widthPixels;  
  
        return screenWidth;  
    } 
	  
    /**
     * Writes statusHeight plus "dp", e.g. "10dp", into the status_bar_height field by reflection.
     * Any exception is caught and printed.
     */
    public static void setStatusHeight(Context context,int statusHeight){  
  
        try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();   
			Field field = clazz.getField("status_bar_height");   
			field.setAccessible(true);   
			field.set(object,statusHeight+"dp");  
		} catch (Exception e) {
			e.printStackTrace();
		}
    }  
    
}
