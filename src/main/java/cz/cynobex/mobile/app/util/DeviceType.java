/*
 * Classifies the device by Build.MANUFACTURER. Only an exact match of the one string checked
 * yields NOOK, and hasStandardSearchDialog is false for NOOK alone.
 */
package cz.cynobex.mobile.app.util;

import android.os.Build;

public enum DeviceType {
	GENERIC, NOOK;

	public static DeviceType Instance() {
		return "BarnesAndNoble".equals(Build.MANUFACTURER) ? NOOK : GENERIC;
	}

	// The e-ink reader lacks the standard search dialog.
	public boolean hasStandardSearchDialog() {
		return this != NOOK;
	}
}
