// Stand-in for an image loaded from a URL.
package org.geometerplus.zlibrary.core.image;

import android.os.*;

import java.io.*;
import java.net.URL;

public class ZLLoadableImage extends ZLImage {
	private volatile byte[] myData = new byte[0];

	public ZLLoadableImage(String url) {
		super(url);
	}

	public void startSynchronization(Runnable postAction) {
		new Thread(() -> {
			try (InputStream stream = new URL(URI).openStream()) {
				myData = stream.readAllBytes();
			} catch (Exception e) {
			}
			new Handler(Looper.getMainLooper()).post(postAction);
		}).start();
	}

	public void synchronizeFast() {
	}

	@Override
	public InputStream inputStream() {
		return new ByteArrayInputStream(myData);
	}
}
