/*
 * Settings screen with three mutually exclusive switches (full screen, status bar, navigation bar)
 * and a mode checkbox, all kept in the "data" SharedPreferences. The checkbox picks the mode
 * passed to DisableMode: true for overscan, false for policy_control. Turning a switch on clears
 * the other two, starts its mode, locks the checkbox and calls
 * OpenAccessibilityService.CloseAccessibilityService. Turning it off unlocks the checkbox and ends
 * the mode with the same mode value.
 */
package com.mycompany.hideno;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

public class MainActivity extends Activity{
	private Switch switch1;//滑动开关
	private Switch switch2;//滑动开关
	private Switch switch3;//滑动开关
	private ImageButton floatbutton;
	private DisableMode disablemode;
	private TextView textview1;
	private TextView textview2;
	private TextView textview4;
	private TextView textview3;
	private CheckBox checkbox1;
	private SharedPreferences sharedpreference;
	private SharedPreferences.Editor editor;
	private boolean mode=false;
	private TextView textview20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		GetHeight.setStatusHeight(this, 10);
		sharedpreference=getSharedPreferences("data", Context.MODE_PRIVATE);
		switch1=(Switch)findViewById(R.id.mainSwitch1);
		switch1.setChecked(sharedpreference.getBoolean("all", false));
		switch2=(Switch)findViewById(R.id.mainSwitch2);
		switch2.setChecked(sharedpreference.getBoolean("st", false));
		switch3=(Switch)findViewById(R.id.mainSwitch3);
		switch3.setChecked(sharedpreference.getBoolean("no", false));
		textview1=(TextView)findViewById(R.id.mainTextView1);
		textview2=(TextView)findViewById(R.id.mainTextView2);
		textview3=(TextView)findViewById(R.id.mainTextView3);
		textview4=(TextView)findViewById(R.id.mainTextView3);
		textview20=(TextView)findViewById(R.id.mainTextView20);
		checkbox1=(CheckBox)findViewById(R.id.mainCheckBox1);
		mode=sharedpreference.getBoolean("mode", false);
		checkbox1.setChecked(mode);
		// Runs after the switch states are restored, so it sees the saved state.
		disableclick();
		disablemode=new DisableMode(this);
		// Listeners are attached only after every saved state is restored, so the setChecked calls
		// above run no shell command at startup.
		checkbox1.setOnCheckedChangeListener(new ModeCheckListener());
		switch1.setOnCheckedChangeListener(new AllSwitchListener());
		switch2.setOnCheckedChangeListener(new StatSwitchListener());
		switch3.setOnCheckedChangeListener(new NavSwitchListener());
	}
	/**
	 * Locks the checkbox while any switch is on, so mode cannot change and endMode later gets the
	 * mode that started the hiding.
	 */
	private void disableclick(){
		if((switch1.isChecked())|(switch2.isChecked())|(switch3.isChecked())){
			checkbox1.setClickable(false);
		}
	}
	
	class ModeCheckListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			editor=sharedpreference.edit();
			editor.putBoolean("mode",isChecked);
			mode=isChecked;
			editor.commit();
		}

	}
	class AllSwitchListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				// Turning a switch off fires its listener only if it was on. That listener calls
				// endMode and saves its key as false before this switch starts its own mode.
				switch2.setChecked(false);
				switch3.setChecked(false);
				disablemode.startAllMode(mode);
				// Must come after the setChecked calls above, since their listeners make the
				// checkbox clickable again.
				checkbox1.setClickable(false);
				OpenAccessibilityService.CloseAccessibilityService(MainActivity.this);
			}
			else{
				switch2.setClickable(true);
				checkbox1.setClickable(true);
				disablemode.endMode(mode);
			}
			// State is saved on every change, including when another switch turns this one off.
			editor=sharedpreference.edit();
			editor.putBoolean("all",isChecked);
			editor.commit();
		}

		
	}
    class StatSwitchListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					switch1.setChecked(false);
					switch3.setChecked(false);
					disablemode.startStatMode(mode);
					checkbox1.setClickable(false);
					OpenAccessibilityService.CloseAccessibilityService(MainActivity.this);
				}
				else{
					checkbox1.setClickable(true);
					disablemode.endMode(mode);
				}
			editor=sharedpreference.edit();
			editor.putBoolean("st",isChecked);
			editor.commit();
		}

	}
	class NavSwitchListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				switch1.setChecked(false);
				switch2.setChecked(false);
				disablemode.startNavMode(mode);
				checkbox1.setClickable(false);
				OpenAccessibilityService.CloseAccessibilityService(MainActivity.this);
			}
			else{
				checkbox1.setClickable(true);
				disablemode.endMode(mode);
			}
			editor=sharedpreference.edit();
			editor.putBoolean("no",isChecked);
			editor.commit();
		}

	}
}
