/*
 * Launches SelectActivity in Robolectric over three installed apps plus the app itself. It checks
 * the sorted user list, the toggle between system and user apps, search, selection mode with its
 * dialog, clearing all lists, and the rotation receiver. The helpers idle the main thread after
 * acting, because list changes arrive through it.
 */
package com.mycompany.hideno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
	/**
	 * These are the user apps in name order; the app's own package counts as a user app, and the
	 * system app stays out.
	 */
	private static final List<String> USER_APPS = Arrays.asList("com.example.alpha", "com.mycompany.hideno", "com.example.zeta");
	private SelectActivity activity;
	private ListView list;

	@Before
	public void launch() throws Exception {
		Host.install("com.example.zeta", "Zeta", false);
		Host.install("com.example.alpha", "Alpha", false);
		Host.install("android.sys", "Sys", true);
		ShadowSettings.setCanDrawOverlays(true);
		activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
		// Waits until the list has an adapter and the progress dialog is closed, since loading
		// runs on the app's own threads.
		list = Host.waitForAppList(activity);
	}

	private List<String> shown() throws Exception {
		Host.waitUntil(() -> true);
		List<String> packages = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			packages.add(((DataBean) list.getItemAtPosition(i)).packagename);
		}
		return packages;
	}

	private List<String> checked() {
		List<String> packages = new ArrayList<String>();
		// Reads the checks from the user-app beans, whichever list is on screen.
		for (DataBean bean : DataBean.userspackages) {
			if (bean.isCheck) {
				packages.add(bean.packagename);
			}
		}
		return packages;
	}

	private void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		Host.waitUntil(() -> true);
	}

	private void tapRow() throws Exception {
		// A plain tap on the first row toggles selection mode, as the visibility checks around it
		// show.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Host.waitUntil(() -> true);
	}

	@Test
	public void launchListsUserAppsByNameBehindTheProgressDialog() throws Exception {
		assertEquals(USER_APPS, shown());
		// The latest dialog is still the progress dialog, already dismissed, so no other dialog
		// opened.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// containsAll is used because the launch may send more commands than these two grants.
		assertTrue(Host.deviceCommands().containsAll(Arrays.asList(
				"pm grant com.mycompany.hideno android.permission.RECEIVE_BOOT_COMPLETED",
				"pm grant com.mycompany.hideno android.permission.WRITE_SECURE_SETTINGS")));
	}

	@Test
	public void launchTurnsTheServiceOnWhenAGlobalSwitchWasLeftOn() throws Exception {
		// A stored "st" flag set to true is expected to make the next launch enable the service.
		activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("st", true).commit();
		assertEquals(null, Host.enabledServices());
		Host.waitForAppList(Robolectric.buildActivity(SelectActivity.class).setup().get());
		assertEquals("com.mycompany.hideno/com.mycompany.hideno.MyAccessibilityService", Host.enabledServices());
	}

	@Test
	public void menuItemAndActionModeToggleSystemAndUserApps() throws Exception {
		Menu menu = shadowOf(activity).getOptionsMenu();
		MenuItem item = menu.findItem(R.id.item);
		// The item switches to the system list and changes its own title for switching back.
		menu.performIdentifierAction(R.id.item, 0);
		assertEquals("用户应用", item.getTitle());
		assertEquals(Arrays.asList("android.sys"), shown());
		menu.performIdentifierAction(R.id.item, 0);
		assertEquals(USER_APPS, shown());

		// A long press opens an action mode whose labelled button also switches to the system
		// list.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		Host.waitUntil(() -> true);
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "系统应用", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		assertEquals(Arrays.asList("android.sys"), shown());
	}

	@Test
	public void searchListsMatchesFromBothListsUntilTheQueryIsEmpty() throws Exception {
		// Closing the search while the list still loads leaves the list as it is.
		Robolectric.buildActivity(SelectActivity.class).create().get().new SearchCloseListener().onClose();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// Switches to system apps first, so the test can see what an empty query later returns to.
		menu.performIdentifierAction(R.id.item, 0);
		SearchView search = (SearchView) menu.findItem(R.id.item1).getActionView();
		search.setQuery("a", false);
		// Matches from the user list come first, in their order, then system matches.
		assertEquals(Arrays.asList("com.example.alpha", "com.mycompany.hideno", "com.example.zeta", "android.sys"), shown());
		search.setQuery("Zet", false);
		assertEquals(Arrays.asList("com.example.zeta"), shown());
		search.setQuery("", false);
		// An empty query brings back the list shown before searching, here the system list.
		assertEquals(Arrays.asList("android.sys"), shown());
	}

	@Test
	public void selectionModeChecksAppsAndHandsThemToTheDialog() throws Exception {
		tapRow();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_opreation).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
		list.getChildAt(0).findViewById(R.id.checkbox_operate_data).performClick();
		assertEquals(Arrays.asList("com.example.alpha"), checked());
		// Inverts every check: alpha goes off, the other two come on, and the row views follow.
		click(R.id.btn_Revechoose);
		assertEquals(Arrays.asList("com.mycompany.hideno", "com.example.zeta"), checked());
		assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.checkbox_operate_data)).isChecked());
		// btn_cancle clears all checks, and btn_search checks all of them.
		click(R.id.btn_cancle);
		assertEquals(new ArrayList<String>(), checked());
		click(R.id.btn_search);
		assertEquals(USER_APPS, checked());
		click(R.id.btn_Revechoose);
		// After inverting everything back off, only zeta is checked.
		list.getChildAt(2).findViewById(R.id.checkbox_operate_data).performClick();

		click(R.id.btn_opreation);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogCheckBox2).performClick();
		dialog.findViewById(R.id.dialogCheckBox3).performClick();
		Host.deviceCommands();
		// A stored zetas must not count as zeta, so zeta is still appended after it in the status
		// part.
		new Control(activity).setApptoSp("status_tag", ",com.example.zetas,");
		dialog.findViewById(R.id.dialogButton1).performClick();
		// The command is sent after the click returns, so the test waits until the log has
		// content.
		Host.waitUntil(() -> Host.DEVICE_LOG.length() > 0);
		assertEquals(Arrays.asList("settings put global policy_control immersive.navigation=,com.example.zeta,:immersive.status=,com.example.zetas,,com.example.zeta,"),
				Host.deviceCommands());

		// Tapping again leaves selection mode and brings back the fab.
		tapRow();
		assertEquals(View.GONE, activity.findViewById(R.id.btn_opreation).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
	}

	@Test
	public void fabOpensTheSwitches() throws Exception {
		click(R.id.fab);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void clearingAllSettingsEmptiesTheFourLists() throws Exception {
		Control control = new Control(activity);
		for (String tag : new String[] {"status_tag", "navbar_tag", "status_wm_tag", "navbar_wm_tag"}) {
			control.setApptoSp(tag, ",com.example.zeta,");
		}
		// The clear item asks for confirmation, and its positive button empties all four lists.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.item2, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitUntil(() -> true);
		for (String tag : new String[] {"status_tag", "navbar_tag", "status_wm_tag", "navbar_wm_tag"}) {
			assertEquals("", control.getApptoSp(tag));
		}
	}

	@Test
	public void rotationAppliesTheCurrentAppsStateAgain() throws Exception {
		new Control(activity).setApptoSpWM("navbar_wm_tag", ",com.example.zeta,");
		// zeta is set as the app in front, and it is only in the navbar wm list.
		MyAccessibilityService.mCurrentPackage = "com.example.zeta";
		Host.deviceCommands();
		// Android hands a receiver the context that registered it, here SelectActivity.
		Intent changed = new Intent(Intent.ACTION_CONFIGURATION_CHANGED);
		// Each receiver registered for the broadcast is called directly.
		for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(changed)) {
			receiver.onReceive(activity, changed);
		}
		// Rotation reapplies the state of the app in front, so only the bottom edge moves.
		assertEquals(Arrays.asList("wm overscan 0,0,0,-" + GetHeight.getBottomStatusHeight(activity)), Host.deviceCommands());
	}
}
