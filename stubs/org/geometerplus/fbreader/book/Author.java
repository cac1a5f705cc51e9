// Stand-in for a book's author.
package org.geometerplus.fbreader.book;

public class Author implements java.io.Serializable {
	public final String DisplayName;

	public Author(String displayName) {
		DisplayName = displayName;
	}
}
