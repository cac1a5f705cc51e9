// Stand-in for the network manager: the cookie store.
package org.geometerplus.zlibrary.core.network;

import java.net.*;

public class ZLNetworkManager {
	private static final ZLNetworkManager ourInstance = new ZLNetworkManager();
	private final CookieManager myCookieManager = new CookieManager();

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
