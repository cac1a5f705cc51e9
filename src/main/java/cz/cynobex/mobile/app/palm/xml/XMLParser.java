package cz.cynobex.mobile.app.palm.xml;

import android.os.AsyncTask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import cz.cynobex.mobile.app.core.network.AuthenticationActivity;
import cz.cynobex.mobile.app.core.tree.ListTreeActivity;

import org.geometerplus.fbreader.network.NetworkTree;

// Loads the user's library, an Atom feed from the store, into the screen's current tree.
public class XMLParser extends AsyncTask<Void, Void, List<String>> {
	private final ListTreeActivity myActivity;

	public XMLParser(ListTreeActivity activity) {
		myActivity = activity;
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		final List<String> titles = new ArrayList<String>();
		try (InputStream stream = AuthenticationActivity.open(myActivity, "library").getInputStream()) {
			final NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("entry");
			for (int i = 0; i < entries.getLength(); ++i) {
				titles.add(((Element)entries.item(i)).getElementsByTagName("title").item(0).getTextContent());
			}
			return titles;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<String> titles) {
		final NetworkTree tree = (NetworkTree)myActivity.getCurrentTree();
		if (titles != null) {
			tree.clear();
			for (String title : titles) {
				new NetworkTree(tree, title);
			}
			myActivity.getListAdapter().replaceAll(tree.subtrees(), false);
		}
	}
}
