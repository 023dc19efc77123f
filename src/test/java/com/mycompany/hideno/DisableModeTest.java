/*
 * Checks in Robolectric that membership in the status and navbar wm lists becomes wm overscan
 * commands, both through DisableMode and through MyAccessibilityService. It also checks that the
 * plain lists store each package once.
 */
package com.mycompany.hideno;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DisableModeTest {
	private Activity activity;
	private Control control;
	private String status;
	private String navbar;

	/** SelectActivity's place in activitylist, which DisableMode reads the rotation through. */
	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyApplication.activitylist.add(activity);
		control = new Control(activity);
		control.setApptoSpWM("status_wm_tag", ",com.s,com.b,com.xy,");
		control.setApptoSpWM("navbar_wm_tag", ",com.n,com.b,");
		// These are the expected offsets: the top inset is the status height less a fifth of it.
		// For example, 24 gives 24 - 24/5 = 20, written "-20".
		int height = GetHeight.getStatusHeight(activity);
		status = "-" + (height - height / 5);
		navbar = "-" + GetHeight.getBottomStatusHeight(activity);
		Host.deviceCommands();
	}

	@Test
	public void serviceHidesTheBarsOfTheAppInFront() throws Exception {
		MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
		service.onServiceConnected();
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		event.setPackageName("com.b");
		// com.b is in both wm lists, so a single command moves both edges.
		service.onAccessibilityEvent(event);
		assertEquals("com.b", MyAccessibilityService.mCurrentPackage);
		assertEquals(Arrays.asList("wm overscan 0," + status + ",0," + navbar), Host.deviceCommands());
	}

	@Test
	public void changeStateFollowsTheAppsMembershipOfTheWmLists() throws Exception {
		DisableMode dm = new DisableMode(activity);
		dm.changeState("com.s");
		dm.changeState("com.n");
		// ",com.x," is not found in ",com.s,com.b,com.xy,", so the prefix of com.xy does not
		// match. The four calls are expected to give three commands, with one all-zero command
		// covering com.x and the empty name together.
		dm.changeState("com.x");
		dm.changeState("");
		assertEquals(Arrays.asList("wm overscan 0," + status + ",0,0", "wm overscan 0,0,0," + navbar, "wm overscan 0,0,0,0"),
				Host.deviceCommands());
	}

	@Test
	public void savedPackagesStandOnceInTheCommaJoinedList() throws Exception {
		DisableMode dm = new DisableMode(activity);
		dm.setStatModetoApp(0, "com.a", true);
		dm.setStatModetoApp(0, "com.ab", true);
		// The second com.a is skipped because ",com.a,com.ab," already contains ",com.a,".
		dm.setStatModetoApp(0, "com.a", true);
		assertEquals(",com.a,com.ab", control.getApptoSp("status_tag"));
		dm.setStatModetoApp(0, "com.a", false);
		assertEquals(",com.ab", control.getApptoSp("status_tag"));
		control.setApptoSp("navbar_tag", ",com.n,com.b,");
		// Removal also handles a stored trailing comma: ",com.n,com.b,," loses ",com.n," and then
		// its last comma, leaving ",com.b,".
		dm.setNavbarModetoApp(0, "com.n", false);
		assertEquals(",com.b,", control.getApptoSp("navbar_tag"));
		// These calls only store the lists and send no command.
		assertEquals(Collections.emptyList(), Host.deviceCommands());
	}
}
