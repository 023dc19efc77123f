/*
 * Holds one installed app's package name, label, icon and per-app flags, and fills two shared
 * static lists, one for system apps and one for user apps, on a background thread.
 * getInstalledAppList starts InstalledAppLoader, which clears both lists and fills them. It passes
 * both lists to ListDataSave.orderbyName after each package and reports progress through
 * MyProcessDialog. When all packages are done it sends empty message 0 to the handler, so callers
 * should read the lists only after that message.
 */
package com.mycompany.hideno;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataBean implements Serializable{
    	public  String packagename;
    	public String appName;
    	public boolean isCheck;
    	public boolean isNavbar;
    	public boolean isStatus;
    	public boolean isALL;
    	public Drawable drawable;
    	/**
    	 * Written by the loader thread; the handler's message 0 marks when filling is finished.
    	 */
    	public static ArrayList<DataBean> systempackages = new ArrayList<DataBean>();
    	public static ArrayList<DataBean> userspackages = new ArrayList<DataBean>();
    	public void setDrawable(Drawable drawable) {
			this.drawable = drawable;
		}
		public Drawable getDrawable() {
			return drawable;
		}
		public void setIsALL(boolean isALL) {
			this.isALL = isALL;
		}
		public boolean isALL() {
			return isALL;
		}
		public void setIsStatus(boolean isStatus) {
			this.isStatus = isStatus;
		}
		public boolean isStatus() {
			return isStatus;
		}
		public void setIsNavbar(boolean isNavbar) {
			this.isNavbar = isNavbar;
		}
		public boolean isNavbar() {
			return isNavbar;
		}
		public void setAppName(String appName) {
			this.appName = appName;
		}
		public String getAppName() {
			return appName;
		}
		public void setPackagename(String packagename) {
			this.packagename = packagename;
		}
		public String getPackagename() {
			return packagename;
		}
		public void setIsCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}
		public boolean isCheck() {
			return isCheck;
		}
		/**
		 * Returns at once, with no result; the handler's message 0 signals completion, and the
		 * data is read from the static lists.
		 */
		public static void getInstalledAppList(Context context,Handler handler) {
	    	// 在非主線程上執行載入動作
	    	new Thread(new InstalledAppLoader(context,handler)).start();
	    }
		  
		static class InstalledAppLoader implements Runnable {
			private final Context context;
			private final Handler handler;
			InstalledAppLoader(Context context,Handler handler) {
				this.context = context;
				this.handler = handler;
			}
		   
		    @Override
		    public void run() {
		    	// Clearing first makes a repeated load replace the lists rather than append to
		    	// them.
		    	userspackages.clear();
		    	systempackages.clear();
		        final PackageManager pm = context.getPackageManager();
		        List<PackageInfo> packages = pm.getInstalledPackages(0);
		        int i = 0;
		        MyProcessDialog pgd=new MyProcessDialog(context);
		        for (PackageInfo packageInfo : packages) {

			           // A package whose application flags include FLAG_SYSTEM goes to
			           // systempackages; every other package goes to userspackages.
			           if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) > 0){
			        	DataBean bean=new DataBean();
			           	bean.setPackagename(packageInfo.packageName);
			           	bean.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
						bean.setDrawable(packageInfo.applicationInfo.loadIcon(pm));
			           	systempackages.add(bean);
			           }
			           else {
				        	DataBean bean=new DataBean();
				           	bean.setPackagename(packageInfo.packageName);
				           	bean.setAppName(packageInfo.applicationInfo.loadLabel(pm).toString());
							bean.setDrawable(packageInfo.applicationInfo.loadIcon(pm));
				           	userspackages.add(bean);
				           }
			           // This runs inside the loop, once per package, so with 200 packages each
			           // list is passed 200 times.
			           ListDataSave.orderbyName(null, DataBean.userspackages);
			           ListDataSave.orderbyName(null, DataBean.systempackages);
			           // Progress is the count of packages handled so far: 1 after the first, 200
			           // after the 200th.
			           pgd.setProcessInt(++i);
		        }
		        handler.sendEmptyMessage(0);
		        pgd.DisMissProcess();
		    }
		}
}
