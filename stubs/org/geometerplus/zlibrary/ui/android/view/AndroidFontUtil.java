// Stand-in for the font lister.
package org.geometerplus.zlibrary.ui.android.view;

import java.util.*;

public class AndroidFontUtil {
	private static final Map<String, String> ourAliases = Map.of("arial", "sans-serif", "times", "serif", "courier", "monospace");

	public static void fillFamiliesList(List<String> families) {
		// A fixed list here; FBReader also adds fonts found on the device.
		Collections.addAll(families, "sans-serif", "serif", "monospace");
	}

	public static String realFontFamilyName(String name) {
		return ourAliases.getOrDefault(name.toLowerCase(), name);
	}
}
