/*
 * Lists the children of a network tree, resolved through the NetworkLibrary singleton, with a
 * search box in the action bar. onCreate installs a row adapter that shows each tree's name, then
 * calls init with the start intent. The single menu item carries a SearchView. Submitting a query
 * runs a search action on the current tree, and onPrepareOptionsMenu shows and enables the item as
 * mySearchAction decides for that tree.
 */
package cz.cynobex.mobile.app.palm.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import cz.cynobex.mobile.app.core.tree.ListTreeActivity;
import cz.cynobex.mobile.app.core.tree.TreeAdapterImpl;
import cz.cynobex.mobile.app.palm.action.PalmSearchAction;

import org.geometerplus.fbreader.network.NetworkLibrary;
import org.geometerplus.fbreader.network.NetworkTree;
import org.geometerplus.fbreader.tree.FBTree;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class NetworkListActivity extends ListTreeActivity implements SearchView.OnQueryTextListener {
	/**
	 * Built with no pattern, it supplies the item's id, text, icon and visible and enabled checks;
	 * each submit builds its own action carrying the query.
	 */
	private final PalmSearchAction mySearchAction = new PalmSearchAction(this, null);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new TreeAdapterImpl(this) {
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
				}
				((TextView)view).setText(getItem(position).getName());
				return view;
			}
		};
		getActionBar().setDisplayHomeAsUpEnabled(true);
		init(getIntent());
	}

	@Override
	protected FBTree getTreeByKey(FBTree.Key key) {
		return NetworkLibrary.Instance().getTreeByKey(key);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SearchView searchView = new SearchView(getActionBar().getThemedContext());
		searchView.setOnQueryTextListener(this);
		menu.add(0, mySearchAction.Code, 0, ZLResource.resource("networkView").getResource(mySearchAction.ResourceKey).getValue())
			.setIcon(mySearchAction.IconId).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	public boolean onQueryTextSubmit(String pattern) {
		new PalmSearchAction(this, pattern).run((NetworkTree)myCurrentTree);
		// Invalidating the menu refreshes the item for the state left by the search. Returning
		// true keeps SearchView from its default handling of the query.
		invalidateOptionsMenu();
		return true;
	}

	public boolean onQueryTextChange(String text) {
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		NetworkTree tree = (NetworkTree)myCurrentTree;
		menu.findItem(mySearchAction.Code).setVisible(mySearchAction.isVisible(tree)).setEnabled(mySearchAction.isEnabled(tree));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
