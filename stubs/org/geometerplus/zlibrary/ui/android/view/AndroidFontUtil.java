// Stand-in for the font lister: Android's generic families, and some aliases of them.
package org.geometerplus.zlibrary.ui.android.view;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AndroidFontUtil {
	private static final Map<String, String> ourAliases = Map.of("arial", "sans-serif", "times", "serif", "courier", "monospace");

	public static void fillFamiliesList(List<String> families) {
		Collections.addAll(families, "sans-serif", "serif", "monospace");
	}

	public static String realFontFamilyName(String name) {
		return ourAliases.getOrDefault(name.toLowerCase(), name);
	}
}
