// Stand-in for a catalog's search.
package org.geometerplus.fbreader.network.tree;

import org.geometerplus.fbreader.network.*;
import org.geometerplus.zlibrary.core.util.MimeType;

public class SearchCatalogTree extends NetworkTree {
	private final MimeType myMimeType;

	public SearchCatalogTree(NetworkTree parent, String name, MimeType mimeType) {
		super(parent, name);
		myMimeType = mimeType;
	}

	public MimeType getMimeType() {
		return myMimeType;
	}

	public void startItemsLoader(String pattern) {
		// Only records the pattern as the loader here; FBReader starts a network search.
		NetworkLibrary.Instance().storeLoader(this, pattern);
	}
}
