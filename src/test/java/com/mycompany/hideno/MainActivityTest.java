/*
 * Opens MainActivity in Robolectric through SelectActivity's fab and checks the commands its three
 * switches send. It also checks that a checkbox changes switch 2's mode, that turning one switch
 * on ends the others, and that states come back after a restart.
 */
package com.mycompany.hideno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String SERVICE = "com.mycompany.hideno/com.mycompany.hideno.MyAccessibilityService";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Opens the switches as the app does, through SelectActivity's fab. */
	@Before
	public void open() throws Exception {
		ShadowSettings.setCanDrawOverlays(true);
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		// The fab is pressed only after the list has loaded and the progress dialog is gone.
		Host.waitForAppList(select);
		select.findViewById(R.id.fab).performClick();
		// MainActivity gets the very intent that SelectActivity started.
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(select).getNextStartedActivity()).setup();
		activity = controller.get();
		// Clears what startup logged, so each set call returns only its own commands.
		Host.deviceCommands();
	}

	private CompoundButton view(int id) {
		return (CompoundButton) activity.findViewById(id);
	}

	/** Turns the view on or off and returns the commands that it sent. */
	private List<String> set(int id, boolean checked) throws Exception {
		// The log is read straight after setChecked, so the commands are expected to be sent
		// within that call.
		view(id).setChecked(checked);
		return Host.deviceCommands();
	}

	@Test
	public void switchesHideAndShowTheBarsAndComeBackOnRestart() throws Exception {
		OpenAccessibilityService.OpenAccessibilityService(activity);
		assertEquals(Arrays.asList("settings put global policy_control immersive.full=*"), set(R.id.mainSwitch1, true));
		// Switch 1 is expected to turn the service back off: removing its only entry joins an
		// empty list to "".
		assertEquals("", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES));
		assertFalse(view(R.id.mainCheckBox1).isClickable());
		assertEquals(Arrays.asList("settings put global policy_control null"), set(R.id.mainSwitch1, false));

		set(R.id.mainCheckBox1, true);
		// With checkbox 1 checked, switch 2 is expected to send wm overscan with the status height
		// less a fifth as the top inset, instead of a policy_control mode.
		int status = GetHeight.getStatusHeight(activity);
		assertEquals(Arrays.asList("wm overscan 0,-" + (status - status / 5) + ",0,0"), set(R.id.mainSwitch2, true));

		// The new instance is expected to restore the stored switch and checkbox states.
		controller.recreate();
		activity = controller.get();
		assertTrue(view(R.id.mainSwitch2).isChecked());
		assertTrue(view(R.id.mainCheckBox1).isChecked());
		assertEquals(Arrays.asList("wm overscan 0,0,0,0"), set(R.id.mainSwitch2, false));
	}

	@Test
	public void aSwitchEndsTheOtherModeBeforeItStartsItsOwn() throws Exception {
		set(R.id.mainSwitch3, true);
		// Each switch first resets policy_control to null and only then applies its own mode, and
		// the switch that was on ends up unchecked.
		assertEquals(Arrays.asList("settings put global policy_control null", "settings put global policy_control immersive.status=*"),
				set(R.id.mainSwitch2, true));
		assertEquals(Arrays.asList("settings put global policy_control null", "settings put global policy_control immersive.full=*"),
				set(R.id.mainSwitch1, true));
		assertEquals(Arrays.asList("settings put global policy_control null", "settings put global policy_control immersive.navigation=*"),
				set(R.id.mainSwitch3, true));
		assertFalse(view(R.id.mainSwitch1).isChecked() | view(R.id.mainSwitch2).isChecked());
	}
}
