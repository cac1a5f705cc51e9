// Stand-in for the reader screen, without the book renderer.
package cz.cynobex.mobile.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cz.cynobex.mobile.app.core.api.FBReaderIntents;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;

public class FBReader extends Activity {
	/**
	 * Starts this screen with the book placed in an explicit intent through
	 * FBReaderIntents.putBookExtra, so the receiving side reads it back with
	 * FBReaderIntents.getBookExtra.
	 */
	public static void openBookActivity(Context context, Book book, Bookmark bookmark) {
		Intent intent = new Intent(context, FBReader.class);
		FBReaderIntents.putBookExtra(intent, book);
		context.startActivity(intent);
	}
}
