/*
 * Reads the login name, password and store base URL from the default shared preferences. The name
 * and password are null when unset, and the URL falls back to the app's store_url string resource.
 */
package cz.cynobex.mobile.app.palm.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import cz.cynobex.mobile.app.R;

public class PreferenceUtil {
	public static String getUsername(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("username", null);
	}

	public static String getPassword(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("password", null);
	}

	/**
	 * AuthenticationActivity.open appends request paths directly to this value, so it must end
	 * with "/".
	 */
	public static String getStoreUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("store_url", context.getString(R.string.store_url));
	}
}
