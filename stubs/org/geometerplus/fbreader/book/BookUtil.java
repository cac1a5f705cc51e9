// Stand-in for the book file readers: annotation and cover (a file, or a URL loaded later) come from the book's fields.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLLoadableImage;

public abstract class BookUtil {
	public static String getAnnotation(Book book) {
		return book.Annotation;
	}

	public static ZLImage getCover(Book book) {
		return book.Cover == null ? null : book.Cover.contains("://") ? new ZLLoadableImage(book.Cover) : new ZLImage(book.Cover);
	}
}
