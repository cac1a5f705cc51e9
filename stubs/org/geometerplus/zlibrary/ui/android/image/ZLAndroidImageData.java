// Stand-in for image data, scaled down to fit.
package org.geometerplus.zlibrary.ui.android.image;

import android.graphics.*;

import java.io.InputStream;

import org.geometerplus.zlibrary.core.image.ZLImage;

public class ZLAndroidImageData {
	private final ZLImage myImage;

	ZLAndroidImageData(ZLImage image) {
		myImage = image;
	}

	public Bitmap getBitmap(int maxWidth, int maxHeight) {
		try (InputStream stream = myImage.inputStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			if (bitmap == null) {
				return null;
			}
			float scale = Math.min(1, Math.min((float)maxWidth / bitmap.getWidth(), (float)maxHeight / bitmap.getHeight()));
			return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), true);
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
