/*
 * Narrows the list adapter to TreeAdapter, so the adapter must be one, and reports no tree as
 * selected unless a subclass overrides this.
 */
package cz.cynobex.mobile.app.core.tree;

import org.geometerplus.fbreader.tree.FBTree;

public abstract class ListTreeActivity extends TreeActivity {
	@Override
	public TreeAdapter getListAdapter() {
		return (TreeAdapter)super.getListAdapter();
	}

	protected boolean isTreeSelected(FBTree tree) {
		return false;
	}
}
