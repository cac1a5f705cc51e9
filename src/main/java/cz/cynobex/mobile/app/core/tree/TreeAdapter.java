/*
 * A list adapter over FBTree items that can replace its whole content, give the first selected
 * item and locate a tree's position.
 */
package cz.cynobex.mobile.app.core.tree;

import android.widget.ListAdapter;

import java.util.Collection;

import org.geometerplus.fbreader.tree.FBTree;

public interface TreeAdapter extends ListAdapter {
	void replaceAll(Collection<FBTree> collection, boolean clearSelection);

	FBTree getFirstSelectedItem();

	int getIndex(FBTree tree);
}
