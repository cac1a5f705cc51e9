// Stand-in for the analytics service: it logs events.
package cz.cynobex.mobile.app.palm.utils;

import android.content.Context;
import android.util.Log;

public class Analytics {
	public static void downloadedBook(Context context, String action, String title) {
		// Writes one info line of the form "action: title" under the tag "Analytics".
		Log.i("Analytics", action + ": " + title);
	}
}
