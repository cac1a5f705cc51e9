/*
 * Base for list screens that browse an FBTree. Subclasses resolve keys to trees and set themselves
 * up from the start intent, while the current tree, its key and a history of keys stay in
 * protected fields.
 */
package cz.cynobex.mobile.app.core.tree;

import android.app.ListActivity;
import android.content.Intent;

import java.util.ArrayList;

import org.geometerplus.fbreader.tree.FBTree;

public abstract class TreeActivity extends ListActivity {
	protected FBTree myCurrentTree;
	protected FBTree.Key myCurrentKey;
	protected ArrayList<FBTree.Key> myHistory;

	public FBTree getCurrentTree() {
		return myCurrentTree;
	}

	protected abstract FBTree getTreeByKey(FBTree.Key key);

	protected abstract void init(Intent intent);

	protected void onCurrentTreeChanged() {
		// invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, so menu items
		// follow the new current tree.
		invalidateOptionsMenu();
	}
}
