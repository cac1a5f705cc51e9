// Stand-in for the library's book events.
package org.geometerplus.fbreader.book;

public enum BookEvent {
	Updated
}
