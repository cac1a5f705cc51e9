/*
 * Handles a search intent without showing any UI. It looks up the tree whose key arrives as
 * "TreeKey" in the search's APP_DATA bundle. If that tree is a SearchCatalogTree, it saves the
 * query as the last search pattern and starts that catalog's loader with it. It then finishes in
 * every case.
 */
package cz.cynobex.mobile.app.core.network;

import android.app.Activity;
import android.app.SearchManager;
import android.os.Bundle;

import org.geometerplus.fbreader.network.NetworkLibrary;
import org.geometerplus.fbreader.network.NetworkTree;
import org.geometerplus.fbreader.network.tree.SearchCatalogTree;
import org.geometerplus.fbreader.tree.FBTree;

public class NetworkSearchActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkLibrary library = NetworkLibrary.Instance();
		// The intent must carry an APP_DATA bundle, because getBundleExtra gives null without one.
		// A key that matches no tree yields null, and no search runs.
		NetworkTree tree = library.getTreeByKey((FBTree.Key)getIntent().getBundleExtra(SearchManager.APP_DATA).getSerializable("TreeKey"));
		if (tree instanceof SearchCatalogTree) {
			String pattern = getIntent().getStringExtra(SearchManager.QUERY);
			library.NetworkSearchPatternOption.setValue(pattern);
			((SearchCatalogTree)tree).startItemsLoader(pattern);
		}
		// The activity finishes whether or not a search ran, so it is never shown and only
		// forwards the query.
		finish();
	}
}
