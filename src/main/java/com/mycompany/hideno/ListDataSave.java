/*
 * Sorts a list of app entries in place by app name, comparing names with a locale collator.
 */
package com.mycompany.hideno;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class ListDataSave {
	/**
	 * Orders the list by app name, in place.
	 */
	public static void orderbyName(Context context,ArrayList<DataBean> list){
		// A Collator for Locale.CHINA compares names by that locale's rules rather than by raw
		// char codes.
		final Collator collator=Collator.getInstance(Locale.CHINA);
		Collections.sort(list,new Comparator<DataBean>(){
			@Override
			public int compare(DataBean a,DataBean b){
				return collator.compare(a.appName,b.appName);
			}
		});
	}
}
