// Stand-in for the network manager: it owns the cookie store, the default one of the app's requests.
package org.geometerplus.zlibrary.core.network;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class ZLNetworkManager {
	private static final ZLNetworkManager ourInstance = new ZLNetworkManager();
	private final CookieManager myCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	private ZLNetworkManager() {
		CookieHandler.setDefault(myCookieManager);
	}

	public static ZLNetworkManager Instance() {
		return ourInstance;
	}

	public void clearCookieStore() {
		myCookieManager.getCookieStore().removeAll();
	}
}
