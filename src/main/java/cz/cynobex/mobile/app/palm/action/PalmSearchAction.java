/*
 * Menu action that runs a fixed search pattern in the nearest search catalog of a network tree.
 * getSearchTree locates that catalog for visibility, enabling and running. run packs the catalog
 * key and pattern into a bundle and either searches at once or shows a search dialog, depending on
 * the device. performSearch resolves the key back to a tree and starts the loader.
 */
package cz.cynobex.mobile.app.palm.action;

import android.app.Activity;
import android.os.Bundle;

import cz.cynobex.mobile.app.R;
import cz.cynobex.mobile.app.core.network.NetworkSearchActivity;
import cz.cynobex.mobile.app.core.network.action.Action;
import cz.cynobex.mobile.app.util.DeviceType;
import cz.cynobex.mobile.app.util.SearchDialogUtil;

import org.geometerplus.fbreader.network.NetworkLibrary;
import org.geometerplus.fbreader.network.NetworkTree;
import org.geometerplus.fbreader.network.tree.SearchCatalogTree;
import org.geometerplus.fbreader.tree.FBTree;
import org.geometerplus.zlibrary.core.util.MimeType;

public class PalmSearchAction extends Action {

    private final String pattern;

    /**
     * Walks from the given tree up through Parent, checking only each level's direct children, and
     * returns the first SearchCatalogTree found, or null past the root. For a node whose own
     * children lack one but whose parent's children include one, the parent level yields it.
     */
    public static SearchCatalogTree getSearchTree(FBTree tree) {
        while (tree != null) {
            for (FBTree t : tree.subtrees()) {
                if (t instanceof SearchCatalogTree) {
                    return (SearchCatalogTree)t;
                }
            }
            tree = tree.Parent;
        }
        return null;
    }

    public PalmSearchAction(Activity activity, String pattern) {
        super(activity, 1, "networkSearch", R.drawable.ic_menu_search);
        this.pattern = pattern;
    }

    @Override
    public boolean isVisible(NetworkTree tree) {
        return getSearchTree(tree) != null;
    }

    @Override
    public boolean isEnabled(NetworkTree tree) {
        // Disabled while the library still holds a stored loader for the search tree.
        return NetworkLibrary.Instance().getStoredLoader(getSearchTree(tree)) == null;
    }

    @Override
    public void run(NetworkTree tree) {

        final Bundle args = new Bundle();
        // Relies on a search tree being found, which is what isVisible checks.
        args.putSerializable("TreeKey", getSearchTree(tree).getUniqueKey());
        args.putString("query", pattern);

        final NetworkLibrary lib = NetworkLibrary.Instance();

        // With a standard search dialog the fixed pattern is searched at once; otherwise the
        // dialog opens prefilled with the stored search pattern option, and the bundle travels
        // along with it.
        if (DeviceType.Instance().hasStandardSearchDialog()) {
            performSearch(args);
        } else {
            SearchDialogUtil.showDialog(
                    myActivity,
                    NetworkSearchActivity.class,
                    lib.NetworkSearchPatternOption.getValue(),
                    null,
                    args
            );
        }
    }

    /**
     * Looks the tree up again by key and starts loading only for a SearchCatalogTree whose MIME
     * type weakly equals Atom XML; any other case does nothing.
     */
    private void performSearch(Bundle args) {
        if (args == null) {
            return;
        }

        NetworkLibrary lib = NetworkLibrary.Instance();

        FBTree.Key key = (FBTree.Key)args.getSerializable("TreeKey");
        NetworkTree tree = lib.getTreeByKey(key);
        if (tree instanceof SearchCatalogTree) {
            SearchCatalogTree searchTree = (SearchCatalogTree)tree;
            String pattern = args.getString("query");
            MimeType mimeType = searchTree.getMimeType();
            if (MimeType.APP_ATOM_XML.weakEquals(mimeType)) {
                searchTree.startItemsLoader(pattern);
            }
        }
    }
}
