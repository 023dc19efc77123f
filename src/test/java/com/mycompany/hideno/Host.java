package com.mycompany.hideno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests and the start need of the host: the phone's apps, its command log and time to run. */
final class Host {
	static final File DEVICE_LOG = new File(System.getenv("DEVICE_LOG"));

	static void install(String packageName, String label, boolean system) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static String enabledServices() {
		return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
	}

	/** The commands that wm, settings and pm were given since the last call. */
	static List<String> deviceCommands() throws Exception {
		if (!DEVICE_LOG.exists()) {
			return new ArrayList<String>();
		}
		List<String> commands = Files.readAllLines(DEVICE_LOG.toPath());
		DEVICE_LOG.delete();
		return commands;
	}

	/** Runs the main thread until the condition holds, while the app's own threads work. */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the app list is shown and the progress dialog is gone. */
	static ListView waitForAppList(Activity activity) throws Exception {
		final ListView list = (ListView) activity.findViewById(R.id.listActivityListView1);
		waitUntil(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
		return list;
	}
}
