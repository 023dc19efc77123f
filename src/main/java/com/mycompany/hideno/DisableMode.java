/*
 * Hides the status bar, the navigation bar or both by sending shell commands through Root. With
 * mode true it shrinks the display using negative `wm overscan` insets chosen for the current
 * rotation; with mode false it writes the global `policy_control` immersive setting instead. Inset
 * sizes come from GetHeight, with the status bar height cut by a fifth. Per-app package lists are
 * saved and read through Control, changeState picks which bars to hide for the foreground package,
 * and endMode restores the screen. getOreationInt reads the rotation from the first Activity in
 * MyApplication.activitylist, so that list must hold an Activity whenever a rotation-based mode
 * runs.
 */
package com.mycompany.hideno;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

public class DisableMode {
	
	public DisableMode(Context context){
		this.context=context;
		control=new Control(context);
		root=Root.getInstance();
		process = null;
		Rotation=0;
	}
	private Root root;
	private Control control;
	private Process process=null;
	private int Rotation=0;
	private Context context;
	public void startAllMode(boolean mode){
		int sta=GetHeight.getStatusHeight(context);
		// Keeps four fifths of the status bar height, with integer division: 75 - 75/5 = 75 - 15 =
		// 60 pixels.
		sta-=sta/5;
		
		if(mode){
			   // The overscan values are left,top,right,bottom, so portrait gives e.g. "wm
			   // overscan 0,-60,0,-140". For 90 and 270 the status inset moves to the right or
			   // left value, and the bottom value uses the width difference. ROTATION_180 matches
			   // no case, so nothing is sent.
			   switch(getOreationInt()){
			   case Surface.ROTATION_0:
			   root.getShellResult("wm overscan 0,-"+sta+",0,-"+GetHeight.getBottomStatusHeight(context));
			   break;
			   case Surface.ROTATION_90:
               root.getShellResult("wm overscan 0,0,-"+sta+",-"+GetHeight.getBottomStatusWidth(context));
               break;
               case Surface.ROTATION_270:
               root.getShellResult("wm overscan -"+sta+",0,0,-"+GetHeight.getBottomStatusWidth(context));
               break;
               }	
			 }
		else{
			// No rotation is needed on this path, because immersive.full=* applies to every
			// package.
			root.getShellResult("settings put global policy_control immersive.full=*");
		}
	}
	public void startStatMode(boolean mode){
		int sta=GetHeight.getStatusHeight(context);
		sta-=sta/5;
		if(mode){
			switch(getOreationInt()){
			case Surface.ROTATION_0:
			root.getShellResult("wm overscan 0,-"+sta+",0,0");
			break;
			case Surface.ROTATION_90:
			root.getShellResult("wm overscan 0,0,-"+sta+",0");
			break;
			case Surface.ROTATION_270:
			root.getShellResult("wm overscan -"+sta+",0,0,0");
			break;
			}
		}
		else{
			root.getShellResult("settings put global policy_control immersive.status=*");
		}
	}
	public void startNavMode(boolean mode){
		if(mode){
			Toast(Rotation+"");
			switch(getOreationInt()){
			case Surface.ROTATION_0:
			   // Only the bottom value is set. It is the height difference in portrait and the
			   // width difference when turned 90 or 270 degrees.
			   root.getShellResult("wm overscan 0,0,0,-"+GetHeight.getBottomStatusHeight(context));
			   break;
			case Surface.ROTATION_90:
			root.getShellResult("wm overscan 0,0,0,-"+GetHeight.getBottomStatusWidth(context));
			break;
			case Surface.ROTATION_270:
			root.getShellResult("wm overscan 0,0,0,-"+GetHeight.getBottomStatusWidth(context));
			break;
			}
		}
		else{
			root.getShellResult("settings put global policy_control immersive.navigation=*");
		}
	}
	/**
	 * Each branch undoes only its own mechanism: true resets all four insets to 0, and false
	 * clears policy_control. The caller must therefore pass the same mode that started the hiding.
	 */
	public void endMode(boolean mode){
		if(mode){
			root.getShellResult("wm overscan 0,0,0,0");
		}
		else{
			root.getShellResult("settings put global policy_control null");
		}
	}
	/**
	 * Only flag 0 acts. checkState true stores the package under status_tag through Control, and
	 * false deletes it; any other flag does nothing.
	 */
	public void setStatModetoApp(int flag,String packageName,boolean checkState){
		int sta=GetHeight.getStatusHeight(context);
		sta-=sta/5;
		switch(flag){
			case 0:
			if(checkState){
			   control.SaveDisablePackageNames("status_tag",packageName);
		   }
		   else{
			   control.deleteDisablePackageNames("status_tag",packageName);
		   }
		   break;
		   default:
		   break;
		}
	}
	public static void rucommand(){
		
	}
	/**
	 * Same as setStatModetoApp, but for the navbar_tag list.
	 */
	public void setNavbarModetoApp(int flag, String packageName, boolean checkState){
		switch(flag){
			case 0:
			if(checkState){
			   control.SaveDisablePackageNames("navbar_tag",packageName);
		   }
		   else{
			   control.deleteDisablePackageNames("navbar_tag",packageName);
		   }
		   break;
		   default:
		   break;
		}
	}
	public void runCommand(){
		
		// Joins both saved lists into one policy_control value separated by a colon. If Control
		// returns A and B, the command becomes "... immersive.navigation=A:immersive.status=B".
		String sav="settings put global policy_control immersive.navigation="+control.getApptoSp("navbar_tag")+":immersive.status="+control.getApptoSp("status_tag");
		root.getShellResult(sav); 
		
	}
	/**
	 * Runs the command in a su shell followed by exit, so the shell ends after it. stderr is
	 * merged into stdout, each output line is kept with a trailing newline, and the exit code is
	 * logged. If anything throws, it returns the text gathered so far, possibly empty.
	 */
	public String getShellResultX(String command){
		
		DataOutputStream dos = null;
		DataInputStream dis = null;
		String result = "";
		try {
			  String ssh=command +"\n";
			  ProcessBuilder pb = new ProcessBuilder();
			  pb.command(new String[] { "su" });  
			  pb.redirectErrorStream(true);  
			  process = pb.start();
			  dos = new DataOutputStream(process.getOutputStream());
			  dos.writeBytes(ssh + "exit\n");
			  dos.flush();
			  dis = new DataInputStream(process.getInputStream());
			  String temp;  
			  try{    
				  InputStreamReader reader = new InputStreamReader(dis, "UTF-8");
				  BufferedReader br = new BufferedReader(reader);  
				  // Reading to end of stream before waitFor keeps the shell from blocking on a
				  // full output pipe.
				  while((temp=br.readLine()) != null){   
				  result = result + temp +"\n";  
				  }
				  br.close();  
				  reader.close();  
				  process.waitFor();  
				  Log.d("shell命令执行结果：",process.exitValue()+"");  
				  if(process.exitValue()==0){    
					  Log.d("shell命令执行结果：",process.exitValue()+"成功");  
				  }  
				  else{  
					  Log.d("shell命令执行结果：",process.exitValue()+"失败");  
				  }  
				  
				  return result;
				  }catch (Exception e){  
				  e.printStackTrace();  
				  } 
				  }catch (Exception e){
					   e.printStackTrace();
					   }
					   finally{     
						   try
						   {       
							   if (dos != null){          
							 dos.close();     
							   }         
							 if (dis != null){          
							  dis.close();     
							}         
							 process.destroy();   
							}
							catch (Exception e)
							{    
								e.printStackTrace();    
						}
					}
		return result;
	}
	public int getOreationInt(){
		// Returns one of the Surface.ROTATION_* constants for the first registered Activity's
		// display. It throws if activitylist is empty.
		return MyApplication.activitylist.get(0).getWindowManager().getDefaultDisplay().getRotation();
		}
	public void changeState(String packageName){
		String statewm;
		String navwm;
				// The lists are read again on every call, so saved edits take effect at the next
				// window change.
				statewm=control.getApptoSpWM("status_wm_tag");
				navwm=control.getApptoSpWM("navbar_wm_tag");
				// An empty name, which the accessibility service passes for events without a
				// package, leaves the screen as it is. This method always uses the overscan path
				// (mode true).
				if(!packageName.equals("")){
					// Only a whole ",name," entry matches, so a name that is the start of a longer
					// listed name does not. A package in neither list restores the full screen.
					String entry=","+packageName+",";
					// When the package is in either list, exactly one of the three branches below
					// runs: status only, navigation only, or both.
					if((statewm.contains(entry))|(navwm.contains(entry))){
						if((statewm.contains(entry))&(!navwm.contains(entry))){
							startStatMode(true);
						}
						if((!statewm.contains(entry))&(navwm.contains(entry))){
							startNavMode(true);
						}
						if((statewm.contains(entry))&(navwm.contains(entry))){
							startAllMode(true);
						}
					}
					else{
						endMode(true);
					}
				}
			
		
	}
	private void Toast(String text){
		 Toast.makeText(context,text,Toast.LENGTH_LONG).show();
		}
}
