/*
 * Loads the store's library feed off the main thread and shows it in the list. doInBackground
 * fetches the "library" path through AuthenticationActivity.open and collects every entry element.
 * onPostExecute, on the main thread, replaces the current tree's children with one NetworkTree per
 * entry, named by the entry's first title, and passes them to the adapter.
 */
package cz.cynobex.mobile.app.palm.xml;

import android.os.AsyncTask;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import cz.cynobex.mobile.app.core.network.AuthenticationActivity;
import cz.cynobex.mobile.app.core.tree.ListTreeActivity;

import org.geometerplus.fbreader.network.NetworkTree;

public class XMLParser extends AsyncTask<Void, Void, NodeList> {
	private final ListTreeActivity myActivity;

	public XMLParser(ListTreeActivity activity) {
		myActivity = activity;
	}

	@Override
	protected NodeList doInBackground(Void... params) {
		// Any failure, including an HTTP error status (getInputStream then throws) or unparsable
		// XML, gives null, and the tree and list stay as they were.
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(AuthenticationActivity.open(myActivity, "library").getInputStream())
				.getElementsByTagName("entry");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(NodeList entries) {
		NetworkTree tree = (NetworkTree)myActivity.getCurrentTree();
		if (entries != null) {
			tree.clear();
			for (int i = 0; i < entries.getLength(); ++i) {
				// The new node is not kept here; it reaches the list only through tree.subtrees(),
				// so its constructor must attach it to tree.
				new NetworkTree(tree, ((Element)entries.item(i)).getElementsByTagName("title").item(0).getTextContent());
			}
			myActivity.getListAdapter().replaceAll(tree.subtrees(), false);
		}
	}
}
