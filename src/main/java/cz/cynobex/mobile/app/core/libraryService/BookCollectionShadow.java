/*
 * Relays book events that are broadcast locally under FBReaderIntents.BOOK_EVENT to the registered
 * IBookCollection listeners. bindToService registers this receiver with the LocalBroadcastManager,
 * and unbind removes it again. onReceive turns each broadcast's type string and book extra into
 * one onBookEvent call per listener.
 */
package cz.cynobex.mobile.app.core.libraryService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.CopyOnWriteArrayList;

import cz.cynobex.mobile.app.core.api.FBReaderIntents;

import org.geometerplus.fbreader.book.BookEvent;
import org.geometerplus.fbreader.book.IBookCollection;

public class BookCollectionShadow extends BroadcastReceiver {
	/**
	 * Copy-on-write lets listeners be added or removed while onReceive is iterating, even from
	 * inside onBookEvent, without a ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<IBookCollection.Listener> myListeners = new CopyOnWriteArrayList<>();
	private LocalBroadcastManager myManager;

	public void bindToService(Context context, Runnable onBindAction) {
		// The manager field doubles as the bound flag, so repeated binds register the receiver
		// only once. unbind clears it, so a later bind registers again.
		if (myManager == null) {
			myManager = LocalBroadcastManager.getInstance(context);
			myManager.registerReceiver(this, new IntentFilter(FBReaderIntents.BOOK_EVENT));
		}
		// The bind action runs at once on the caller's thread, after registration, so broadcasts
		// it sends already reach this receiver.
		if (onBindAction != null) {
			onBindAction.run();
		}
	}

	public void unbind() {
		if (myManager != null) {
			myManager.unregisterReceiver(this);
			myManager = null;
		}
	}

	public void addListener(IBookCollection.Listener listener) {
		// addIfAbsent keeps a listener that is added twice from being called twice per event.
		myListeners.addIfAbsent(listener);
	}

	public void removeListener(IBookCollection.Listener listener) {
		myListeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		for (IBookCollection.Listener l : myListeners) {
			// The TYPE_KEY string must name a BookEvent constant exactly, such as "Updated";
			// Enum.valueOf throws for an unknown or missing name. The book comes from BOOK_KEY and
			// is null when that extra is absent.
			l.onBookEvent(BookEvent.valueOf(intent.getStringExtra(FBReaderIntents.TYPE_KEY)), FBReaderIntents.getBookExtra(intent));
		}
	}
}
