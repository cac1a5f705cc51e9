// Stand-in for a library book.
package org.geometerplus.fbreader.book;

import java.util.*;

public class Book implements java.io.Serializable {
	public final String Path;
	public String Title, Annotation, Cover;
	public List<Author> Authors = new ArrayList<>();
	public List<Tag> Tags = new ArrayList<>();

	public Book(String path, String title) {
		Path = path;
		Title = title;
	}

	public String getTitle() {
		return Title;
	}

	public String getEncoding() {
		// A fixed value in this stub; FBReader reads or detects the book's own encoding.
		return "utf-8";
	}

	public List<Author> authors() {
		return Authors;
	}

	public List<Tag> tags() {
		return Tags;
	}

	public void updateFrom(Book book) {
		Title = book.Title;
		Annotation = book.Annotation;
		Cover = book.Cover;
		Authors = book.Authors;
		Tags = book.Tags;
	}

	public boolean equals(Object o) {
		return o instanceof Book && Path.equals(((Book)o).Path);
	}

	public int hashCode() {
		return Path.hashCode();
	}
}
