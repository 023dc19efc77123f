package com.mycompany.hideno;

/**
 * The five options of DialogBuilder's dialog.
 */
public class Sort {
	public static boolean isCK1=false;
	public static boolean isCK2=false;
	public static boolean isCK3=false;
	public static boolean isCK4=false;
	public static boolean isCK5=false;
}
