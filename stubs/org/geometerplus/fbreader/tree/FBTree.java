// Stand-in for a named tree node.
package org.geometerplus.fbreader.tree;

import java.util.*;

public class FBTree {
	public record Key(Key Parent, String Id) implements java.io.Serializable {
	}

	public final FBTree Parent;
	private final String myName;
	private final List<FBTree> mySubtrees = new ArrayList<>();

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
