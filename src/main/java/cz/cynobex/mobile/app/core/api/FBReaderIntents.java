/*
 * Names the broadcast action and extra keys shared by the book screens, and carries a Book as a
 * Serializable extra under BOOK_KEY; getBookExtra gives null when the intent holds no such extra.
 */
package cz.cynobex.mobile.app.core.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;

public class FBReaderIntents {
	public static final String BOOK_EVENT = "fbreader.book_event", TYPE_KEY = "fbreader.type", BOOK_KEY = "fbreader.book";

	public static void putBookExtra(Intent intent, Book book) {
		intent.putExtra(BOOK_KEY, book);
	}

	public static Book getBookExtra(Intent intent) {
		return (Book)intent.getSerializableExtra(BOOK_KEY);
	}
}
