// Stand-in for a MIME type.
package org.geometerplus.zlibrary.core.util;

public class MimeType {
	public static final MimeType APP_ATOM_XML = get("application/atom+xml");
	private final String myName;

	private MimeType(String name) {
		myName = name;
	}

	public static MimeType get(String text) {
		// Parameters after ';' are dropped here; FBReader keeps them.
		return new MimeType(text.split(";")[0].trim());
	}

	public boolean weakEquals(MimeType type) {
		return type != null && myName.equals(type.myName);
	}
}
