// Stand-in for a node of the network catalogs' tree.
package org.geometerplus.fbreader.network;

import org.geometerplus.fbreader.tree.FBTree;

public class NetworkTree extends FBTree {
	public NetworkTree(NetworkTree parent, String name) {
		super(parent, name);
	}
}
