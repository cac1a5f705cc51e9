// Stand-in for a place in a book.
package org.geometerplus.fbreader.book;

public class Bookmark implements java.io.Serializable {
}
