// Stand-in for the image manager.
package org.geometerplus.zlibrary.ui.android.image;

import org.geometerplus.zlibrary.core.image.ZLImage;

public class ZLAndroidImageManager {
	public static ZLAndroidImageManager Instance() {
		// A new manager on each call here; FBReader returns one shared instance.
		return new ZLAndroidImageManager();
	}

	public ZLAndroidImageData getImageData(ZLImage image) {
		return new ZLAndroidImageData(image);
	}
}
