// Stand-in for a network tree node.
package org.geometerplus.fbreader.network;

import org.geometerplus.fbreader.tree.FBTree;

public class NetworkTree extends FBTree {
	public NetworkTree(NetworkTree parent, String name) {
		super(parent, name);
	}
}
