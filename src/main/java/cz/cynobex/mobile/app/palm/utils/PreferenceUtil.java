package cz.cynobex.mobile.app.palm.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import cz.cynobex.mobile.app.R;

public class PreferenceUtil {
	public static String getUsername(Context context) {
		return get(context, "username", null);
	}

	public static String getPassword(Context context) {
		return get(context, "password", null);
	}

	public static String getStoreUrl(Context context) {
		return get(context, "store_url", context.getString(R.string.store_url));
	}

	private static String get(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}
}
