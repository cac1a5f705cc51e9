/*
 * Applies a screen orientation passed as an int extra under KEY to the activity; without that
 * extra, the requested orientation stays as it was.
 */
package cz.cynobex.mobile.app.core;

import android.app.Activity;
import android.content.Intent;

public class OrientationUtil {
	public static final String KEY = "fbreader.orientation";

	public static void setOrientation(Activity activity, Intent intent) {
		if (intent.hasExtra(KEY)) {
			activity.setRequestedOrientation(intent.getIntExtra(KEY, 0));
		}
	}
}
