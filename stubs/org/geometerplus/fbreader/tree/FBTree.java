// Stand-in for a named tree node; its key is the path of names from the root.
package org.geometerplus.fbreader.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class FBTree {
	public static class Key implements java.io.Serializable {
		public final Key Parent;
		public final String Id;

		Key(Key parent, String id) {
			Parent = parent;
			Id = id;
		}

		public boolean equals(Object o) {
			return o instanceof Key && Id.equals(((Key)o).Id) && Objects.equals(Parent, ((Key)o).Parent);
		}

		public int hashCode() {
			return Id.hashCode();
		}
	}

	public final FBTree Parent;
	private final String myName;
	private final List<FBTree> mySubtrees = new ArrayList<FBTree>();

	protected FBTree(FBTree parent, String name) {
		Parent = parent;
		myName = name;
		if (parent != null) {
			parent.mySubtrees.add(this);
		}
	}

	public List<FBTree> subtrees() {
		return mySubtrees;
	}

	public String getName() {
		return myName;
	}

	public Key getUniqueKey() {
		return new Key(Parent == null ? null : Parent.getUniqueKey(), myName);
	}

	public void clear() {
		mySubtrees.clear();
	}
}
