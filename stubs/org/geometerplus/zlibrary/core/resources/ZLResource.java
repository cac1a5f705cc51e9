// Stand-in for the texts tree (texts.properties).
package org.geometerplus.zlibrary.core.resources;

public class ZLResource {
	private final String myPath;

	private ZLResource(String path) {
		myPath = path;
	}

	public static ZLResource resource(String key) {
		return new ZLResource(key);
	}

	public ZLResource getResource(String key) {
		return new ZLResource(myPath + "." + key);
	}

	public String getValue() {
		// Missing keys throw here; FBReader gives a placeholder text instead.
		return java.util.ResourceBundle.getBundle("texts").getString(myPath);
	}
}
