/*
 * Drives the selection dialog in Robolectric with two chosen apps. It checks which stored lists
 * the confirm button changes, which commands it sends, and how the five checkboxes enable and
 * disable one another.
 */
package com.mycompany.hideno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
	private Activity activity;
	private Control control;
	private Dialog dialog;

	@Before
	public void show() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		control = new Control(activity);
		new DialogBuilder().showDialog(activity, new ArrayList<String>(Arrays.asList("com.a", "com.b")));
		dialog = ShadowDialog.getLatestDialog();
		// Empties the command log so each test sees only its own commands.
		Host.deviceCommands();
	}

	private void click(int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void perAppOptionFillsTheWmListsAndTurnsTheServiceOn() throws Exception {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "other/.Service");
		// The new apps are appended, each with a leading comma, after the stored trailing comma,
		// which gives the doubled comma in the expected ",com.bc,,com.a,com.b,".
		control.setApptoSpWM("navbar_wm_tag", ",com.bc,");
		click(R.id.dialogCheckBox1);
		click(R.id.dialogCheckBox3);
		click(R.id.dialogButton1);
		// The service is switched on after the click returns, so the test keeps idling until the
		// setting names it.
		Host.waitUntil(() -> Host.enabledServices().contains("hideno"));
		assertEquals("other/.Service:com.mycompany.hideno/com.mycompany.hideno.MyAccessibilityService", Host.enabledServices());
		assertEquals(",com.bc,,com.a,com.b,", control.getApptoSpWM("navbar_wm_tag"));
		assertEquals("", control.getApptoSp("navbar_tag") + control.getApptoSp("status_wm_tag"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showTakesTheAppsOutOfBothKindsOfList() throws Exception {
		control.setApptoSp("status_tag", ",com.a,com.ab,");
		control.setApptoSpWM("status_wm_tag", ",com.b,com.bc,");
		control.setApptoSp("navbar_tag", ",com.a,");
		click(R.id.dialogCheckBox4);
		click(R.id.dialogButton1);
		Host.waitUntil(() -> Host.enabledServices() != null);
		// Box 4 alone is expected to act on the status lists only. For example, ",com.a,com.ab,"
		// becomes ",com.a,com.ab,,", loses ",com.a," to give ",com.ab,,", then has its last comma
		// cut. navbar_tag keeps com.a, as the navigation part of the command shows.
		assertEquals(Arrays.asList("settings put global policy_control immersive.navigation=,com.a,:immersive.status=,com.ab,"),
				Host.deviceCommands());
		assertEquals(",com.bc,", control.getApptoSpWM("status_wm_tag"));
	}

	@Test
	public void theHideAndShowGroupsDisableEachOtherAndCancelClearsThem() {
		click(R.id.dialogCheckBox1);
		click(R.id.dialogCheckBox2);
		click(R.id.dialogCheckBox1);
		// Box 2, still checked, keeps box 4 disabled after box 1 is cleared; boxes 4 and 5 are
		// expected to treat box 3 the same way below.
		assertFalse(dialog.findViewById(R.id.dialogCheckBox4).isEnabled());
		click(R.id.dialogCheckBox2);
		assertTrue(dialog.findViewById(R.id.dialogCheckBox5).isEnabled());
		click(R.id.dialogCheckBox4);
		click(R.id.dialogCheckBox5);
		click(R.id.dialogCheckBox4);
		assertFalse(dialog.findViewById(R.id.dialogCheckBox3).isEnabled());
		click(R.id.dialogCheckBox5);
		assertTrue(dialog.findViewById(R.id.dialogCheckBox1).isEnabled());
		click(R.id.dialogCheckBox4);
		// Cancel is expected to clear the static option flags and close the dialog.
		click(R.id.dialogButton2);
		assertFalse(Sort.isCK4);
		assertFalse(dialog.isShowing());
	}
}
