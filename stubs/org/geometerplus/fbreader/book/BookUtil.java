// Stand-in for the book readers: the book's own fields.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.image.*;

public class BookUtil {
	public static String getAnnotation(Book book) {
		return book.Annotation;
	}

	public static ZLImage getCover(Book book) {
		return book.Cover == null ? null : book.Cover.contains("://") ? new ZLLoadableImage(book.Cover) : new ZLImage(book.Cover);
	}
}
