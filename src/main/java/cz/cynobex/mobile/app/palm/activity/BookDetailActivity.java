/*
 * Shows a book's cover, title, authors, tags and HTML annotation, and offers a button to read it.
 * The book comes from the launch intent in onCreate. onStart fills the views, wires the button and
 * binds the book collection service with this activity as listener, and onDestroy removes the
 * listener and unbinds. Update events from the collection refresh the text info.
 */
package cz.cynobex.mobile.app.palm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;

import cz.cynobex.mobile.app.R;
import cz.cynobex.mobile.app.core.FBReader;
import cz.cynobex.mobile.app.core.OrientationUtil;
import cz.cynobex.mobile.app.core.api.FBReaderIntents;
import cz.cynobex.mobile.app.core.libraryService.BookCollectionShadow;
import cz.cynobex.mobile.app.palm.utils.Analytics;

import org.geometerplus.fbreader.book.Author;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookEvent;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.book.Tag;
import org.geometerplus.fbreader.network.HtmlUtil;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLLoadableImage;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;

public class BookDetailActivity extends ActionBarActivity implements IBookCollection.Listener {

	/**
	 * Intent extra; when true the screen was opened from reading, so the read button just closes
	 * it instead of opening the book again.
	 */
	public static final String FROM_READING_MODE_KEY = "fbreader.from.reading.mode";
	@InjectView(R.id.bookCover)
	protected ImageView bookCoverImageView;
	@InjectView(R.id.book_title)
	protected TextView bookTitle;
	@InjectView(R.id.book_authors)
	protected TextView bookAuthors;
	@InjectView(R.id.book_description)
	protected TextView bookDescription;
	@InjectView(R.id.book_info_button_open)
	protected Button readButton;
	@InjectView(R.id.book_series)
	protected TextView bookTags;
	@InjectView(R.id.parallaxScrollView)
	protected ParallaxScrollView scrollView;

	private Book myBook;
	private final BookCollectionShadow myCollection = new BookCollectionShadow();
	/**
	 * Set from FROM_READING_MODE_KEY and cleared by an update event.
	 */
	private boolean myDontReloadBook;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
		ButterKnife.inject(this);
		final Intent intent = getIntent();
		myDontReloadBook = intent.getBooleanExtra(FROM_READING_MODE_KEY, false);
		myBook = FBReaderIntents.getBookExtra(intent);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(myBook.getTitle());
	}

	@Override
	protected void onStart() {
		super.onStart();
		OrientationUtil.setOrientation(this, getIntent());
		if (myBook != null) {
			myBook.getEncoding();
			setupCover(myBook);
			setupBookInfo(myBook);
			setupAnnotation(myBook);
		}
		readButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(myDontReloadBook){
					finish();
				} else {
					// Records an analytics event carrying the book title before opening the
					// reader.
					Analytics.downloadedBook(BookDetailActivity.this, "\u010c\u00edst kn\u00ed\u017eku", myBook.getTitle());
					FBReader.openBookActivity(BookDetailActivity.this, myBook, null);
				}
			}
		});
		myCollection.bindToService(this, null);
		myCollection.addListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		OrientationUtil.setOrientation(this, intent);
	}

	@Override
	protected void onDestroy() {
		myCollection.removeListener(this);
		myCollection.unbind();
		super.onDestroy();
	}

	@Override
	public void onBuildEvent(IBookCollection.Status status) {
	}

	private void setupCover(final Book book) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Cover bounds come from screen height, e.g. 1920 px gives maxHeight 1280 and maxWidth 853
		// (integer division drops the fraction).
		final int maxHeight = displayMetrics.heightPixels * 2 / 3;
		final int maxWidth = maxHeight * 2 / 3;
		Bitmap coverBitmap = null;
		final ZLImage image = BookUtil.getCover(book);
		if (image != null) {
			ZLAndroidImageData data = null;
			final ZLAndroidImageManager mgr = ZLAndroidImageManager.Instance();
			if (image instanceof ZLLoadableImage) {
				final ZLLoadableImage img = (ZLLoadableImage)image;
				// For a loadable image the outer data stays null, so the view is hidden below at
				// first; when this runnable runs it fetches the data, shows the bitmap and
				// relayouts the scroll view for the new image size.
				img.startSynchronization(new Runnable() {
					public void run() {
						img.synchronizeFast();
						final ZLAndroidImageData data = mgr.getImageData(img);
						if (data != null) {
							final Bitmap coverBitmap = data.getBitmap(maxWidth, maxHeight);
							if (coverBitmap != null) {
								bookCoverImageView.setImageBitmap(coverBitmap);
								bookCoverImageView.setVisibility(View.VISIBLE);
								scrollView.invalidate();
								scrollView.requestLayout();
							}
						}
					}
				});
			} else {
				data = mgr.getImageData(image);
			}
			if (data != null) {
				coverBitmap = data.getBitmap(maxWidth, maxHeight);
			}
		}
		// Only a non-loadable image can yield a bitmap synchronously at this point.
		if (coverBitmap != null) {
			bookCoverImageView.setImageBitmap(coverBitmap);
			bookCoverImageView.setVisibility(View.VISIBLE);
		} else {
			bookCoverImageView.setVisibility(View.GONE);
		}
	}

	private void setupBookInfo(Book book) {
		bookTitle.setText(getString(R.string.BookTitle, book.getTitle()));

		StringBuilder buffer = new StringBuilder();
		// Author names are joined with ", "; with no authors an empty string is formatted in.
		for (Author a : book.authors()) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(a.DisplayName);
		}
		bookAuthors.setText(getString(R.string.BookAuthor, buffer));

		// With no tags the tags view is left untouched.
		if(book.tags() != null && book.tags().size() > 0){
			StringBuilder tagsText = new StringBuilder();
			for (Tag tag : book.tags()) {
				if (tagsText.length() > 0) {
					tagsText.append(", ");
				}
				tagsText.append(tag.Name);
			}
			bookTags.setText(getString(R.string.BookTags, tagsText));
		}
	}

	private void setupAnnotation(Book book) {
		String annotation = BookUtil.getAnnotation(book);
		// Hidden when there is no annotation; otherwise rendered as HTML with clickable links.
		if (annotation == null) {
			bookDescription.setVisibility(View.GONE);
		} else {
			bookDescription.setText(HtmlUtil.getHtmlText(annotation));
			bookDescription.setMovementMethod(new LinkMovementMethod());
		}
	}

	@Override
	public void onBookEvent(BookEvent event, Book book) {
		// Only an Updated event for a book equal to this one applies: its fields are merged into
		// myBook, the text is redrawn, and the read button switches to opening the book rather
		// than finishing.
		if (event == BookEvent.Updated && book.equals(myBook)) {
			myBook.updateFrom(book);
			setupBookInfo(book);
			myDontReloadBook = false;
		}
	}
}
