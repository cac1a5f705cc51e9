/*
 * Presents the installed font families as a list preference bound to a string option, optionally
 * led by an "unchanged" entry that stands for an empty option value. The constructor builds the
 * list and picks the initial entry, and closing the dialog writes the choice back.
 */
package cz.cynobex.mobile.app.core.preferences;

import android.content.Context;

import java.util.ArrayList;

import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;

class FontOption extends ZLStringListPreference {
	private static String UNCHANGED = "unchanged";

	FontOption(Context context, ZLResource rootResource, String resourceKey, ZLStringOption option, boolean allowUnchanged) {
		super(context, rootResource, resourceKey);

		myOption = option;
		final ArrayList<String> fontFamilies = new ArrayList<String>();
		AndroidFontUtil.fillFamiliesList(fontFamilies);

		if (allowUnchanged) {
			fontFamilies.add(0, UNCHANGED);
		}
		setList(fontFamilies.toArray(new String[fontFamilies.size()]));
		final String fFamily = myOption.getValue();
		// An empty stored value selects "unchanged"; any other value is first resolved to its real
		// family name before matching.
		final String realFamily = fFamily.length() > 0 ? AndroidFontUtil.realFontFamilyName(fFamily) : UNCHANGED;
		for (String family : fontFamilies) {
			if (realFamily.equals(family)) {
				setInitialValue(family);
				return;
			}
		}
		// Fallback when no entry equals the name exactly: resolve each entry too and compare; if
		// neither loop matches, no initial value is set.
		for (String family : fontFamilies) {
			if (realFamily.equals(AndroidFontUtil.realFontFamilyName(family))) {
				setInitialValue(family);
				return;
			}
		}
	}

	protected void onDialogClosed(boolean result) {
		super.onDialogClosed(result);
		String value = getValue();
		// Maps "unchanged" back to an empty string, so the option is cleared rather than storing
		// the literal word.
		myOption.setValue(UNCHANGED.equals(value) ? "" : value);
	}

	private final ZLStringOption myOption;
}
