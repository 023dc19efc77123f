package com.mycompany.hideno;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Progress of the app list loading. It is called from the loader's thread, so every view work is
 * posted to the main thread, in the order of the calls.
 */
public class MyProcessDialog {
	private Handler mainHandler=new Handler(Looper.getMainLooper());
	private ProgressDialog dialog;
	public MyProcessDialog(final Context context){
		mainHandler.post(new Runnable(){
			@Override
			public void run(){
				dialog=new ProgressDialog(context);
				dialog.setMessage("正在加载应用...");
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}
	public void setProcessInt(final int count){
		mainHandler.post(new Runnable(){
			@Override
			public void run(){
				dialog.setMessage("已加载 "+count+" 个应用");
			}
		});
	}
	public void DisMissProcess(){
		mainHandler.post(new Runnable(){
			@Override
			public void run(){
				dialog.dismiss();
			}
		});
	}
}
