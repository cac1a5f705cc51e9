/*
 * Robolectric tests that drive the book details screen, the network library list, search and the
 * font preferences through their views and menus. Each test keeps its screen in myActivity, which
 * the helpers text, read, rows, search and choose act on. library() points the store_url
 * preference at a MockWebServer, stores a login and opens the list. After an accepted login, the
 * rows come from the server's feed; otherwise they come from the tree's own children.
 */
package cz.cynobex.mobile.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.preference.*;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.widget.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;
import cz.cynobex.mobile.app.core.api.FBReaderIntents;
import cz.cynobex.mobile.app.core.network.NetworkSearchActivity;
import cz.cynobex.mobile.app.core.preferences.PreferenceActivity;
import cz.cynobex.mobile.app.core.tree.TreeAdapterImpl;
import cz.cynobex.mobile.app.palm.activity.*;
import org.geometerplus.fbreader.book.*;
import org.geometerplus.fbreader.network.*;
import org.geometerplus.fbreader.network.tree.SearchCatalogTree;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.util.MimeType;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh server and a fresh
	 * "Catalog" > "Mine" > "One", "Two" chain under the shared library root.
	 */
	private final MockWebServer myServer = new MockWebServer();
	private final NetworkLibrary myLibrary = NetworkLibrary.Instance();
	private final NetworkTree myCatalog = new NetworkTree(myLibrary.getRootTree(), "Catalog"), myTree = new NetworkTree(myCatalog, "Mine"),
		myFirst = new NetworkTree(myTree, "One"), mySecond = new NetworkTree(myTree, "Two");
	private Activity myActivity;

	/**
	 * Polls up to 500 times, parking 20 ms (20,000,000 ns) and then running due main-looper tasks,
	 * so it waits at most about 10 s. On timeout it just returns, and the caller's asserts report
	 * the failure.
	 */
	private static void idle(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); ++i) {
			LockSupport.parkNanos(20000000);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void showBook(Book book, String coverPrefix, boolean fromReading) {
		book.Cover = coverPrefix + getClass().getResource("/cover.png").getPath();
		var intent = new Intent().putExtra(BookDetailActivity.FROM_READING_MODE_KEY, fromReading);
		FBReaderIntents.putBookExtra(intent, book);
		myActivity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView)myActivity.findViewById(id)).getText().toString();
	}

	private Intent read() {
		myActivity.findViewById(R.id.book_info_button_open).performClick();
		// Clicks the open button and returns the intent it started, or null when it started none.
		return shadowOf(myActivity).getNextStartedActivity();
	}

	@Test
	public void bookDetailsShowTheBookAndOpenIt() {
		var book = new Book("/a", "K");
		book.Authors = List.of(new Author("A"), new Author("B"));
		book.Tags = List.of(new Tag("t1"), new Tag("t2"));
		book.Annotation = "<a href='http://x/'>x</a>";
		showBook(book, "", false);
		// Joining the three fields with spaces lets one assert cover the title, authors and tags
		// with their labels.
		assertEquals("Title: K Authors: A, B Tags: t1, t2", text(R.id.book_title) + " " + text(R.id.book_authors) + " " + text(R.id.book_series));
		assertEquals(1, ((TextView)myActivity.findViewById(R.id.book_description)).getUrls().length);
		assertEquals(312, ((ImageView)myActivity.findViewById(R.id.bookCover)).getDrawable().getIntrinsicHeight());
		var reader = read();
		assertEquals(".core.FBReader", reader.getComponent().getShortClassName());
		// Book equality compares paths, so this checks that book "/a" reached the reader intent.
		assertEquals(book, FBReaderIntents.getBookExtra(reader));
	}

	@Test
	public void bookDetailsHideMissingPartsAndFollowUpdates() {
		showBook(new Book("/b", "Old"), "file://", true);
		assertEquals(View.GONE, myActivity.findViewById(R.id.book_description).getVisibility());
		assertEquals("", text(R.id.book_series));
		var cover = myActivity.findViewById(R.id.bookCover);
		// Waits for the background cover load and its main-looper callback, until the cover
		// becomes visible.
		idle(() -> cover.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertNull(read());
		// sendBroadcastSync delivers at once on this thread. "Updated" names BookEvent.Updated,
		// and the new book shares path "/b", so it counts as the book shown.
		LocalBroadcastManager.getInstance(myActivity).sendBroadcastSync(new Intent(FBReaderIntents.BOOK_EVENT)
			.putExtra(FBReaderIntents.TYPE_KEY, "Updated").putExtra(FBReaderIntents.BOOK_KEY, new Book("/b", "New")));
		assertEquals("Title: New", text(R.id.book_title));
		assertEquals("New", FBReaderIntents.getBookExtra(read()).getTitle());
	}

	private MyNetworkLibraryActivity library(String password) {
		// Drops any other top-level trees, such as same-named catalogs left by earlier instances.
		// getTreeByKey returns the first child whose name-based key is equal, so such a catalog
		// would otherwise be found first.
		myLibrary.getRootTree().subtrees().retainAll(List.of(myCatalog));
		myServer.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest request) {
				// The server answers 200 only for one exact Authorization value and 401 for
				// anything else, always with a feed of two entries, A and B.
				return new MockResponse().setResponseCode("Basic cmVhZGVyOnNlY3JldA==".equals(request.getHeader("Authorization")) ? 200 : 401)
					.setBody("<feed><entry><title>A</title></entry><entry><title>B</title></entry></feed>");
			}
		});
		// commit() writes synchronously, before the screen reads the preferences. A null password
		// removes the key. server.url("/") ends in "/", so "login" and "library" append cleanly.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("username", "reader")
			.putString("password", password).putString("store_url", "" + myServer.url("/")).commit();
		var intent = new Intent().putExtra("TreeKey", myTree.getUniqueKey()).putExtra("SelectedTreeKey", mySecond.getUniqueKey());
		myActivity = Robolectric.buildActivity(MyNetworkLibraryActivity.class, intent).setup().get();
		// With no password there is nothing to wait for. Otherwise it waits until the feed's "A"
		// is the first row, so a rejected login waits the full 10 s with rows One and Two.
		idle(() -> password == null || rows().get(0).equals("A"));
		return (MyNetworkLibraryActivity)myActivity;
	}

	private List<String> rows() {
		var adapter = ((ListActivity)myActivity).getListAdapter();
		var rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); ++i) {
			// A null view makes the adapter build a fresh row for each position.
			rows.add(((TextView)adapter.getView(i, null, null)).getText().toString());
		}
		return rows;
	}

	@Test
	public void myLibrarySignsInAndLoadsTheLibrary() {
		var activity = library("secret");
		assertEquals(List.of("A", "B"), rows());
		assertEquals("Mine", activity.getTitle());
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void treeListWithoutSignInSelectsChangesAndClears() {
		// The server answers 401 to this password, so the feed never replaces One and Two.
		var activity = library("wrong");
		var adapter = (TreeAdapterImpl)activity.getListAdapter();
		assertEquals(List.of("One", "Two"), rows());
		// Position 1 is "Two", the child passed as SelectedTreeKey.
		assertEquals(1, activity.getSelectedItemPosition());
		adapter.add(new NetworkTree(null, "Three"));
		adapter.add(0, new NetworkTree(null, "Zero"));
		adapter.remove(mySecond);
		// add appends "Three", add(0, ...) puts "Zero" first, and removing "Two" leaves three
		// rows.
		assertEquals(List.of("Zero", "One", "Three"), rows());
		assertEquals(-1, adapter.getIndex(mySecond));
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// The default cookie handler is installed when the network manager singleton is created,
		// which the store connections above did, so this cast holds.
		var cookies = ((CookieManager)CookieHandler.getDefault()).getCookieStore();
		cookies.add(null, new HttpCookie("session", "1"));
		library(null);
		assertEquals(List.of(), rows());
		assertEquals(List.of(), cookies.getCookies());
	}

	private MenuItem search(String pattern) {
		var menu = new RoboMenu(myActivity);
		// setQuery with submit true calls onQueryTextSubmit, as pressing search would; preparing
		// the menu afterwards reads the item's flags for the current tree.
		myActivity.onCreateOptionsMenu(menu);
		((SearchView)menu.getItem(0).getActionView()).setQuery(pattern, true);
		myActivity.onPrepareOptionsMenu(menu);
		return menu.getItem(0);
	}

	@Test
	public void searchRunsOnAnAtomCatalogOnly() {
		library(null);
		assertFalse(search("").isVisible());
		// html sits under the catalog above the current tree "Mine", and atom sits directly under
		// it.
		var html = new SearchCatalogTree(myCatalog, "Html", MimeType.get("text/html"));
		var atom = new SearchCatalogTree(myTree, "Atom", MimeType.APP_ATOM_XML);
		assertTrue(search("").isEnabled());
		assertFalse(search("capek").isEnabled());
		assertEquals("capek", myLibrary.getStoredLoader(atom));
		// With atom removed, html is the only search catalog left, and a search from "Mine" must
		// store nothing for it.
		myTree.subtrees().remove(atom);
		search("capek");
		assertNull(myLibrary.getStoredLoader(html));
		// This manufacturer makes DeviceType.Instance() return NOOK. The test then expects a
		// dialog prefilled with the last saved pattern instead of the search view.
		ShadowBuild.setManufacturer("BarnesAndNoble");
		myLibrary.NetworkSearchPatternOption.setValue("last");
		search("capek");
		var dialog = ShadowAlertDialog.getLatestAlertDialog();
		var field = (EditText)shadowOf(dialog).getView();
		assertEquals("last", field.getText().toString());
		field.setText("hasek");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button's listener runs through a handler message, hence the idle. Creating
		// NetworkSearchActivity from the started intent then starts html's loader and saves the
		// pattern.
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildActivity(NetworkSearchActivity.class, shadowOf(myActivity).getNextStartedActivity()).create();
		assertEquals("hasek", myLibrary.getStoredLoader(html));
		assertEquals("hasek", myLibrary.NetworkSearchPatternOption.getValue());
	}

	/**
	 * Clicks the preference row at position to open its list dialog, picks the entry at that
	 * index, then dismisses the dialog and drains the main looper.
	 */
	private void choose(int position, int entry) {
		((PreferenceActivity)myActivity).getListView().performItemClick(null, position, 0);
		var dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getListView().performItemClick(null, entry, 0);
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fontPreferencesShowAndStoreFamilies() {
		var base = new ZLStringOption("Style", "Base:fontFamily", "");
		// This writes the same "Style" and "Base:fontFamily" value the screen's base option reads.
		base.setValue("Arial");
		myActivity = Robolectric.setupActivity(PreferenceActivity.class);
		var screen = ((PreferenceActivity)myActivity).getPreferenceScreen();
		assertEquals("Font family", screen.getPreference(0).getTitle());
		assertEquals("sans-serif", ((ListPreference)screen.getPreference(0)).getValue());
		assertEquals("unchanged", ((ListPreference)screen.getPreference(1)).getValue());
		choose(0, 1);
		assertEquals("serif", base.getValue());
		choose(1, 0);
		// A fresh option with default "x" reads "", which shows that entry 0 wrote an empty string
		// rather than leaving the option unset.
		assertEquals("", new ZLStringOption("Style", "Header:fontFamily", "x").getValue());
	}
}
