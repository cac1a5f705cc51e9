// Stand-in for the texts tree: a key path's text is read from /texts.properties.
package org.geometerplus.zlibrary.core.resources;

import java.util.Properties;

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
		final Properties texts = new Properties();
		try {
			texts.load(ZLResource.class.getResourceAsStream("/texts.properties"));
		} catch (Exception e) {
		}
		return texts.getProperty(myPath, myPath);
	}
}
