/*
 * Network catalog list that signs in with stored credentials and reports a login back to its
 * caller. onCreate hands the stored username and password, plus a login callback, to
 * AuthenticationActivity. On success isLogged is set and an XMLParser task runs. init resolves the
 * current tree from intent keys, fills the adapter and restores the selection and history. Home
 * and back set RESULT_OK once logged in.
 */
package cz.cynobex.mobile.app.palm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import cz.cynobex.mobile.app.core.network.AuthenticationActivity;
import cz.cynobex.mobile.app.core.tree.TreeAdapter;
import cz.cynobex.mobile.app.palm.action.OnLoginSuccessAction;
import cz.cynobex.mobile.app.palm.utils.PreferenceUtil;
import cz.cynobex.mobile.app.palm.xml.XMLParser;

import java.util.ArrayList;

import org.geometerplus.fbreader.tree.FBTree;
import org.geometerplus.zlibrary.core.network.ZLNetworkManager;

public class MyNetworkLibraryActivity extends NetworkListActivity implements OnLoginSuccessAction.LoginListener {

    /**
     * Set only by onLoginSuccessful; read by home and back to choose the result.
     */
    boolean isLogged = false;

    public static final int REQUEST_LOGIN = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnLoginSuccessAction loginSuccessAction = new OnLoginSuccessAction(this);
        String username = PreferenceUtil.getUsername(this);
        String password = PreferenceUtil.getPassword(this);
        AuthenticationActivity.initCredentialsCreator(this, loginSuccessAction, username, password);
    }

    @Override
    public void onLoginSuccessful() {
        isLogged = true;
        new XMLParser(this).execute();
    }

    @Override
    protected void init(Intent intent) {
        final FBTree.Key currentKey = (FBTree.Key)intent.getSerializableExtra("TreeKey");
        final FBTree.Key selectedKey = (FBTree.Key)intent.getSerializableExtra("SelectedTreeKey");

        myCurrentTree = getTreeByKey(currentKey);
        myCurrentKey = myCurrentTree.getUniqueKey();
        String password = PreferenceUtil.getPassword(this);

        // No stored password: drop the cached tree content and the cookies
        if (TextUtils.isEmpty(password)) {
            // Clearing both the tree and the cookie store keeps an earlier session's content from
            // showing when no password is stored.
            myCurrentTree.clear();
            ZLNetworkManager.Instance().clearCookieStore();
        }


        final TreeAdapter adapter = getListAdapter();
        adapter.replaceAll(myCurrentTree.subtrees(), false);
        setTitle(myCurrentTree.getName());

        final FBTree selectedTree =
                selectedKey != null ? getTreeByKey(selectedKey) : adapter.getFirstSelectedItem();
        final int index = adapter.getIndex(selectedTree);
        if (index != -1) {
            setSelection(index);
            // Selection is set now and again in a post to the list view, so it is reapplied after
            // the list has processed the new contents.
            getListView().post(new Runnable() {
                public void run() {
                    setSelection(index);
                }
            });
        }

        // Restores navigation history from the intent; a missing extra gives an empty list.
        myHistory = (ArrayList<FBTree.Key>)intent.getSerializableExtra("HistoryKey");
        if (myHistory == null) {
            myHistory = new ArrayList<FBTree.Key>();
        }

        // Runs last, after tree, key and history are all set.
        onCurrentTreeChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home marks success only when logged in; the superclass still handles the item either
        // way.
        if (android.R.id.home == item.getItemId() && isLogged) {
            setResult(RESULT_OK);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isLogged) setResult(RESULT_OK);
        super.onBackPressed();
    }
}
