/*
 * Base for list preferences whose title is a text resource under rootResource and whose visible
 * entries are the strings they store.
 */
package cz.cynobex.mobile.app.core.preferences;

import android.content.Context;
import android.preference.ListPreference;

import org.geometerplus.zlibrary.core.resources.ZLResource;

abstract class ZLStringListPreference extends ListPreference {
	ZLStringListPreference(Context context, ZLResource rootResource, String resourceKey) {
		super(context);
		setTitle(rootResource.getResource(resourceKey).getValue());
	}

	protected void setList(String[] values) {
		// Entries and entry values are the same array, so picking a row stores exactly the text it
		// shows.
		setEntries(values);
		setEntryValues(values);
	}

	protected void setInitialValue(String value) {
		setValue(value);
	}
}
