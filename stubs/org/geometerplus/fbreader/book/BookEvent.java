// Stand-in for the book events.
package org.geometerplus.fbreader.book;

public enum BookEvent {
	Updated
}
