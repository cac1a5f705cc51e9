/*
 * Builds a settings screen in code, with two font-family list preferences titled from the
 * "Preferences" texts. The first is bound to the base font option, which defaults to "sans-serif".
 * The second is bound to the header font option, which defaults to an empty string, and the two
 * differ in FontOption's final boolean.
 */
package cz.cynobex.mobile.app.core.preferences;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public class PreferenceActivity extends android.preference.PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZLResource resource = ZLResource.resource("Preferences");
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		// Options are keyed by group and name, so the test reaches this same value through its own
		// ZLStringOption("Style", "Base:fontFamily", ...).
		screen.addPreference(new FontOption(this, resource, "fontFamily", new ZLStringOption("Style", "Base:fontFamily", "sans-serif"), false));
		screen.addPreference(new FontOption(this, resource, "headerFontFamily", new ZLStringOption("Style", "Header:fontFamily", ""), true));
		setPreferenceScreen(screen);
	}
}
