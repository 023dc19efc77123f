package com.mycompany.hideno;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One shared runner of root shell commands: each command goes to a new su, as a rooted phone gives
 * one.
 */
public class Root {
	private static Root root;
	public static synchronized Root getInstance(){
		if(root==null){
			root=new Root();
		}
		return root;
	}
	/**
	 * Writes the command to su, ends the shell, waits for it and returns what it printed, stdout
	 * and stderr together, or "" when nothing could run.
	 */
	public String getShellResult(String command){
		try{
			Process process=new ProcessBuilder("su").redirectErrorStream(true).start();
			OutputStream os=process.getOutputStream();
			os.write((command+"\nexit\n").getBytes("UTF-8"));
			os.close();
			InputStream is=process.getInputStream();
			ByteArrayOutputStream result=new ByteArrayOutputStream();
			byte[] buffer=new byte[1024];
			int length;
			while((length=is.read(buffer))!=-1){
				result.write(buffer,0,length);
			}
			process.waitFor();
			return result.toString("UTF-8");
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}
}
