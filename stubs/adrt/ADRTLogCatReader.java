package adrt;

import android.content.Context;

/**
 * Stand-in for the log reader of the IDE the app was written in, which forwards the app's log to
 * its debugger. There is no such debugger here, so it does nothing.
 */
public class ADRTLogCatReader {
	public static void onContext(Context context, String ide) {
	}
}
