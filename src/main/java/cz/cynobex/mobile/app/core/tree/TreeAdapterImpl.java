/*
 * Keeps the tree items shown by a list activity. Changes to the items are posted to the activity's
 * UI thread and followed by notifyDataSetChanged, while reads such as getFirstSelectedItem lock
 * the same synchronized list. The constructor registers the adapter with the activity.
 */
package cz.cynobex.mobile.app.core.tree;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.geometerplus.fbreader.tree.FBTree;

public abstract class TreeAdapterImpl extends BaseAdapter implements TreeAdapter {

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public FBTree getItem(int position) {
        return myItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id does not follow its tree when items are inserted
        // or removed.
        return position;
    }

    public int getIndex(FBTree tree) {
        // Returns -1 when the tree is not in the list, including null when no null was added.
        return myItems.indexOf(tree);
    }

    private final ListTreeActivity myActivity;
    /**
     * Synchronized because reads may run while the posted mutations change it.
     */
    private final List<FBTree> myItems;

    protected TreeAdapterImpl(ListTreeActivity activity) {
        myActivity = activity;
        myItems = Collections.synchronizedList(new ArrayList<FBTree>());
        // Registers itself as the activity's list adapter as soon as it is built.
        activity.setListAdapter(this);
    }

    protected TreeActivity getActivity() {
        return myActivity;
    }

    public void remove(final FBTree tree) {
        // The change is posted with runOnUiThread, so when called from another thread getCount may
        // still report the old size right after this returns.
        myActivity.runOnUiThread(new Runnable() {
            public void run() {
                myItems.remove(tree);
                notifyDataSetChanged();
            }
        });
    }

    public void add(final FBTree tree) {
        myActivity.runOnUiThread(new Runnable() {
            public void run() {
                myItems.add(tree);
                notifyDataSetChanged();
            }
        });
    }

    public void add(final int position, final FBTree tree) {
        myActivity.runOnUiThread(new Runnable() {
            public void run() {
                myItems.add(position, tree);
                notifyDataSetChanged();
            }
        });
    }

    public void replaceAll(final Collection<FBTree> collection, final boolean clearSelection) {
        myActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Holding the list lock makes clear and addAll one step, so an iteration in
                // getFirstSelectedItem never sees the list empty in between.
                synchronized (myItems) {
                    myItems.clear();
                    myItems.addAll(collection);
                }
                notifyDataSetChanged();
                if (clearSelection) {
                    myActivity.getListView().invalidateViews();
                }
            }
        });
    }

    public FBTree getFirstSelectedItem() {
        // Iterating a synchronized list needs its lock held by hand; returns null when the list is
        // empty or nothing is selected.
        synchronized (myItems) {
            for (FBTree t : myItems) {
                if (myActivity.isTreeSelected(t)) {
                    return t;
                }
            }
        }
        return null;
    }

}
