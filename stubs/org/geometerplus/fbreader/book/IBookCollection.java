// Stand-in for the library's listener.
package org.geometerplus.fbreader.book;

public interface IBookCollection {
	enum Status { Succeeded }

	interface Listener {
		void onBookEvent(BookEvent event, Book book);

		void onBuildEvent(Status status);
	}
}
