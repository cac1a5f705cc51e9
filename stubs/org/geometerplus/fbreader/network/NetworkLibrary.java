// Stand-in for the network library: the catalogs' tree, the running searches' loaders, the search pattern.
package org.geometerplus.fbreader.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.tree.FBTree;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class NetworkLibrary {
	private static final NetworkLibrary ourInstance = new NetworkLibrary();

	public static NetworkLibrary Instance() {
		return ourInstance;
	}

	public final ZLStringOption NetworkSearchPatternOption = new ZLStringOption("NetworkSearch", "Pattern", "");
	private final NetworkTree myRootTree = new NetworkTree(null, "@Root");
	private final Map<FBTree, Object> myLoaders = new HashMap<FBTree, Object>();

	public NetworkTree getRootTree() {
		return myRootTree;
	}

	public NetworkTree getTreeByKey(FBTree.Key key) {
		final FBTree parent = key == null || key.Parent == null ? null : getTreeByKey(key.Parent);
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
