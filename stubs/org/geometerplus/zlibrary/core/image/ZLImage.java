// Stand-in for an image file.
package org.geometerplus.zlibrary.core.image;

import java.io.*;

public class ZLImage {
	public final String URI;

	public ZLImage(String uri) {
		URI = uri;
	}

	public InputStream inputStream() throws IOException {
		return new FileInputStream(URI);
	}
}
