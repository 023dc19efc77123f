/*
 * Shows a dialog of five check boxes for a list of package names and turns the choice into edits
 * of comma-separated package lists kept through Control. The boxes write the static flags
 * Sort.isCK1 to isCK5, which both the listeners and the worker threads read. Boxes 1-3 and boxes
 * 4-5 disable each other. Confirm starts hide or hidebyWM, which add the packages, and show, which
 * removes them; each runs on a new thread, and the dialog then closes.
 */
package com.mycompany.hideno;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

public class DialogBuilder {
	protected Dialog mDialog;
	protected CheckBox c1, c2, c3, c4, c5;
	protected Button bt_confirm, bt_cancel;
	protected Context mcontext;
	protected ArrayList<String> packagenames = new ArrayList<String>();
	/**
	 * The flags are reset before the dialog opens, so every dialog starts with no option chosen.
	 */
	public void showDialog(Context context, ArrayList<String> packagenames) {
		chushihua();// 选项初始化
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.packagenames = packagenames;
		mcontext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.dialog, null);
		mDialog.setTitle("多选操作");
		mDialog.setContentView(dialogView);
		mDialog.show();
		// The back key cannot dismiss the dialog, so it closes only through the confirm or cancel
		// button.
		mDialog.setCancelable(false);
		// This must come before initDialogListener, which uses the fields set here and would throw
		// NullPointerException if they were still null.
		initDialogView(dialogView);
		initDialogListener();
	}

	private void initDialogView(View view) {
		c1 = (CheckBox) view.findViewById(R.id.dialogCheckBox1);
		c2 = (CheckBox) view.findViewById(R.id.dialogCheckBox2);
		c3 = (CheckBox) view.findViewById(R.id.dialogCheckBox3);
		c4 = (CheckBox) view.findViewById(R.id.dialogCheckBox4);
		c5 = (CheckBox) view.findViewById(R.id.dialogCheckBox5);
		bt_confirm = (Button) view.findViewById(R.id.dialogButton1);
		bt_cancel = (Button) view.findViewById(R.id.dialogButton2);
	}

	private void initDialogListener() {
		c1.setOnCheckedChangeListener(new CheckBox1Listener());
		c2.setOnCheckedChangeListener(new CheckBox2Listener());
		c3.setOnCheckedChangeListener(new CheckBox3Listener());
		c4.setOnCheckedChangeListener(new CheckBox4Listener());
		c5.setOnCheckedChangeListener(new CheckBox5Listener());
		bt_confirm.setOnClickListener(new ConfirmListener());
		bt_cancel.setOnClickListener(new CancelListener());
	}

	/**
	 * Checking any of boxes 1-3 disables boxes 4 and 5. Unchecking re-enables them only when
	 * neither other box in the group is set. For example, with 1 and 2 checked, unchecking 1
	 * leaves 4 and 5 disabled because isCK2 is still true.
	 */
	class CheckBox1Listener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				Sort.isCK1 = false;
				if (!Sort.isCK2 & !Sort.isCK3) {
					c4.setEnabled(true);
					c5.setEnabled(true);
				}
			} else {
				Sort.isCK1 = true;
				c4.setEnabled(false);
				c5.setEnabled(false);
			}
		}
	}

	class CheckBox2Listener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				Sort.isCK2 = false;
				if (!Sort.isCK3 & !Sort.isCK1) {
					c4.setEnabled(true);
					c5.setEnabled(true);
				}
			} else {
				Sort.isCK2 = true;
				c4.setEnabled(false);
				c5.setEnabled(false);
			}
		}
	}

	class CheckBox3Listener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				Sort.isCK3 = false;
				if (!Sort.isCK2 & !Sort.isCK1) {
					c4.setEnabled(true);
					c5.setEnabled(true);
				}
			} else {
				Sort.isCK3 = true;
				c4.setEnabled(false);
				c5.setEnabled(false);
			}
		}
	}

	/**
	 * This mirrors the first group: box 4 or 5 disables boxes 1-3, which come back only when both
	 * 4 and 5 are clear.
	 */
	class CheckBox4Listener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				Sort.isCK4 = false;
				if (!Sort.isCK5) {
					c1.setEnabled(true);
					c2.setEnabled(true);
					c3.setEnabled(true);
				}
			} else {
				Sort.isCK4 = true;
				c1.setEnabled(false);
				c2.setEnabled(false);
				c3.setEnabled(false);
			}
		}
	}

	class CheckBox5Listener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				Sort.isCK5 = false;
				if (!Sort.isCK4) {
					c1.setEnabled(true);
					c2.setEnabled(true);
					c3.setEnabled(true);
				}
			} else {
				Sort.isCK5 = true;
				c1.setEnabled(false);
				c2.setEnabled(false);
				c3.setEnabled(false);
			}
		}
	}

	class ConfirmListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Box 1 sends the edit to the _wm_ lists through hidebyWM; otherwise hide edits
			// status_tag and navbar_tag. Either one changes nothing stored unless box 2 or 3 is
			// set.
			if(Sort.isCK1){
				hidebyWM();
			}
			else{
				hide();
			}
			// show runs only for box 4 or 5. Checking either of those disables boxes 1-3, so boxes
			// 2 and 3 are clear and the hide step writes nothing.
			if (Sort.isCK4|Sort.isCK5) {
				show();
			}
			// The dialog closes at once; the worker threads keep running after it is gone.
			mDialog.dismiss();
		}
	}

	class CancelListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clearing the flags on cancel leaves no selection in Sort for later readers.
			chushihua();
			mDialog.dismiss();
		}
	}

	private void hide() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				if (Sort.isCK2 | Sort.isCK3) {
					Control control = new Control(mcontext);
					String status = control.getApptoSp("status_tag");
					String navbar = control.getApptoSp("navbar_tag");
					// Lists are comma-joined package names; from an empty list, selecting a and b
					// stores ",a,b,". Each ",pkg," entry is removed first so re-adding does not
					// duplicate it.
					String packages = ",";
					// An empty selection writes nothing and skips runCommand.
					if (packagenames.size() != 0) {
						for (int i = 0; i < packagenames.size(); i++) {
							String pkg = packagenames.get(i);
							// contains is a plain substring test, but replace removes only an
							// exact ",pkg," entry. So if "a" is selected and the list holds
							// ",ab,", nothing is removed and ",a," is appended.
							if (status.contains(pkg) & Sort.isCK2) {
								status = status.replace(","+pkg+",",
										",");
							}
							if (navbar.contains(pkg) & Sort.isCK3) {
								navbar = navbar.replace(","+pkg+",",
										",");
							}
							packages=packages+packagenames.get(i)+",";
						}
						// Only the list whose box is set is written; the other keeps its stored
						// value even though it was scanned.
						if(Sort.isCK2)
						control.setApptoSp("status_tag", status + packages);
						if(Sort.isCK3)
						control.setApptoSp("navbar_tag", navbar + packages);
						new DisableMode(mcontext).runCommand();
					}
				}
			}
		};
		new Thread(r).start();
	}
	/**
	 * Makes the same edit as hide, but on status_wm_tag and navbar_wm_tag through setApptoSpWM. It
	 * calls no runCommand, and it calls OpenAccessibilityService even when boxes 2 and 3 are both
	 * clear.
	 */
	private void hidebyWM() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				if (Sort.isCK2 | Sort.isCK3) {
					Control control = new Control(mcontext);
					String status = control.getApptoSp("status_wm_tag");
					String navbar = control.getApptoSp("navbar_wm_tag");
					String packages = ",";
					if (packagenames.size() != 0) {
						for (int i = 0; i < packagenames.size(); i++) {
							String pkg = packagenames.get(i);
							if (status.contains(pkg) & Sort.isCK2) {
								status = status.replace(","+pkg+",",
										",");
							}
							if (navbar.contains(pkg) & Sort.isCK3) {
								navbar = navbar.replace(","+pkg+",",
										",");
							}
							packages=packages+packagenames.get(i)+",";
						}
						if(Sort.isCK2)
						control.setApptoSpWM("status_wm_tag", status + packages);
						if(Sort.isCK3)
						control.setApptoSpWM("navbar_wm_tag", navbar + packages);
					}
				}
				OpenAccessibilityService.OpenAccessibilityService(mcontext);
			}
		};
		new Thread(r).start();
	}
	/**
	 * Removes the selected packages from both the plain and the _wm_ lists: box 4 edits the status
	 * lists and box 5 the navbar lists. For example, status_tag ",a,b," with "a" selected becomes
	 * ",b,".
	 */
	private void show() {
		Runnable r = new Runnable() {

			@Override
			public void run() {
				if (Sort.isCK4 | Sort.isCK5) {
					Control sp = new Control(mcontext);
					String status = sp.getApptoSp("status_tag");
					String navbar = sp.getApptoSp("navbar_tag");
					String status_wm = sp.getApptoSp("status_wm_tag");
					String navbar_wm = sp.getApptoSp("navbar_wm_tag");
					// An empty selection writes nothing and skips runCommand, but
					// OpenAccessibilityService is still called afterwards.
					if (packagenames.size() != 0) {
						for (int i = 0; i < packagenames.size(); i++) {
							String pkg = packagenames.get(i);
							if (status.contains(pkg) & Sort.isCK4) {
								status = status.replace(","+pkg+",",
										",");
							}
							if (navbar.contains(pkg) & Sort.isCK5) {
								navbar = navbar.replace(","+pkg+",",
										",");
							}
							if (status_wm.contains(pkg) & Sort.isCK4) {
								status_wm = status_wm.replace(","+pkg+",",
										",");
							}
							if (navbar_wm.contains(pkg) & Sort.isCK5) {
								navbar_wm = navbar_wm.replace(","+pkg+",",
										",");
							}
						}
						if(Sort.isCK4){
							sp.setApptoSp("status_tag", status);
							sp.setApptoSpWM("status_wm_tag", status_wm);
						}
						if(Sort.isCK5){
							sp.setApptoSp("navbar_tag", navbar);
							sp.setApptoSpWM("navbar_wm_tag", navbar_wm);
						}
						new DisableMode(mcontext).runCommand();
					}
				}
				OpenAccessibilityService.OpenAccessibilityService(mcontext);
			}
		};
		new Thread(r).start();
	}
	/**
	 * Called when the dialog opens and on cancel, but not after confirm, so flags from a confirmed
	 * dialog stay set until the next dialog opens.
	 */
	private void chushihua() {
		Sort.isCK1 = false;
		Sort.isCK2 = false;
		Sort.isCK3 = false;
		Sort.isCK4 = false;
		Sort.isCK5 = false;
	}
}
