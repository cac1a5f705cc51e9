// Stand-in for the network library.
package org.geometerplus.fbreader.network;

import java.util.*;

import org.geometerplus.fbreader.tree.FBTree;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class NetworkLibrary {
	private static final NetworkLibrary ourInstance = new NetworkLibrary();

	public static NetworkLibrary Instance() {
		return ourInstance;
	}

	public final ZLStringOption NetworkSearchPatternOption = new ZLStringOption("NetworkSearch", "Pattern", "");
	private final NetworkTree myRootTree = new NetworkTree(null, "@Root");
	private final Map<FBTree, Object> myLoaders = new HashMap<>();

	public NetworkTree getRootTree() {
		return myRootTree;
	}

	public NetworkTree getTreeByKey(FBTree.Key key) {
		FBTree parent = key == null || key.Parent() == null ? null : getTreeByKey(key.Parent());
		for (FBTree tree : parent == null ? List.of(myRootTree) : parent.subtrees()) {
			if (tree.getUniqueKey().equals(key)) {
				return (NetworkTree)tree;
			}
		}
		return null;
	}

	public void storeLoader(FBTree tree, Object loader) {
		myLoaders.put(tree, loader);
	}

	public Object getStoredLoader(FBTree tree) {
		return myLoaders.get(tree);
	}
}
