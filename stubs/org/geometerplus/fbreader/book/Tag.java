// Stand-in for a book's tag.
package org.geometerplus.fbreader.book;

public class Tag implements java.io.Serializable {
	public final String Name;

	public Tag(String name) {
		Name = name;
	}
}
