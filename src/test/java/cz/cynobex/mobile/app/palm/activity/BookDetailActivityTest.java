package cz.cynobex.mobile.app.palm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cz.cynobex.mobile.app.R;
import cz.cynobex.mobile.app.core.FBReader;
import cz.cynobex.mobile.app.core.api.FBReaderIntents;

import org.geometerplus.fbreader.book.Author;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Tag;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
	private BookDetailActivity myActivity;

	private ActivityController<BookDetailActivity> start(Book book, boolean fromReading) throws Exception {
		final File cover = File.createTempFile("cover", ".png");
		try (FileOutputStream out = new FileOutputStream(cover)) {
			Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		book.Cover = (book.Cover == null ? "" : "file://") + cover.getPath();
		final Intent intent = new Intent().putExtra(BookDetailActivity.FROM_READING_MODE_KEY, fromReading);
		FBReaderIntents.putBookExtra(intent, book);
		final ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
		myActivity = controller.get();
		return controller;
	}

	private String text(int id) {
		return ((TextView)myActivity.findViewById(id)).getText().toString();
	}

	private Intent readAndGetStarted() {
		myActivity.findViewById(R.id.book_info_button_open).performClick();
		return shadowOf(myActivity).getNextStartedActivity();
	}

	private void sendUpdated(Book book) {
		final Intent intent = new Intent(FBReaderIntents.BOOK_EVENT).putExtra(FBReaderIntents.TYPE_KEY, "Updated");
		FBReaderIntents.putBookExtra(intent, book);
		LocalBroadcastManager.getInstance(myActivity).sendBroadcastSync(intent);
	}

	@Test
	public void showsTheBookAndOpensItForReading() throws Exception {
		final Book book = new Book("/a.epub", "Krakatit");
		book.authors().add(new Author("A"));
		book.authors().add(new Author("B"));
		book.tags().add(new Tag("t1"));
		book.tags().add(new Tag("t2"));
		book.Annotation = "See <a href=\"http://example.org/\">more</a>";
		start(book, false);

		assertEquals(myActivity.getString(R.string.BookTitle, "Krakatit"), text(R.id.book_title));
		assertEquals(myActivity.getString(R.string.BookAuthor, "A, B"), text(R.id.book_authors));
		assertEquals(myActivity.getString(R.string.BookTags, "t1, t2"), text(R.id.book_series));
		final Spanned annotation = (Spanned)((TextView)myActivity.findViewById(R.id.book_description)).getText();
		assertEquals("http://example.org/", annotation.getSpans(0, annotation.length(), URLSpan.class)[0].getURL());
		final Bitmap cover = ((BitmapDrawable)((ImageView)myActivity.findViewById(R.id.bookCover)).getDrawable()).getBitmap();
		final int maxHeight = myActivity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
		assertTrue(cover.getWidth() <= maxHeight * 2 / 3 && cover.getHeight() <= maxHeight && cover.getHeight() >= maxHeight - 2);

		final Intent reader = readAndGetStarted();
		assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
		assertEquals(book, FBReaderIntents.getBookExtra(reader));
	}

	@Test
	public void hidesAMissingAnnotationKeepsTheTagLineAndLoadsACoverByUrl() throws Exception {
		final Book book = new Book("/b.epub", "Bila nemoc");
		book.Cover = "url";
		start(book, false);
		assertEquals(View.GONE, myActivity.findViewById(R.id.book_description).getVisibility());
		assertEquals("", text(R.id.book_series));
		final View cover = myActivity.findViewById(R.id.bookCover);
		for (int i = 0; i < 500 && cover.getVisibility() != View.VISIBLE; ++i) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, cover.getVisibility());
	}

	@Test
	public void fromReadingModeFinishesUntilTheBookIsUpdated() throws Exception {
		final ActivityController<BookDetailActivity> controller = start(new Book("/c.epub", "Old"), true);
		assertNull(readAndGetStarted());
		assertTrue(myActivity.isFinishing());

		sendUpdated(new Book("/c.epub", "New"));
		assertEquals(myActivity.getString(R.string.BookTitle, "New"), text(R.id.book_title));
		assertEquals("New", FBReaderIntents.getBookExtra(readAndGetStarted()).getTitle());

		controller.destroy();
		sendUpdated(new Book("/c.epub", "Gone"));
		assertEquals(myActivity.getString(R.string.BookTitle, "New"), text(R.id.book_title));
	}
}
