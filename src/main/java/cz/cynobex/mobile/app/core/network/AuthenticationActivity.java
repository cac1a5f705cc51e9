/*
 * Keeps one process-wide HTTP Basic authorization header and opens store connections that carry
 * it. initCredentialsCreator rebuilds the header from the stored name and password, or clears it
 * when either is empty. When the header is set, it then requests the store's "login" path in the
 * background and runs onSuccess on the UI thread. open resolves every path against the store URL
 * held in preferences.
 */
package cz.cynobex.mobile.app.core.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import cz.cynobex.mobile.app.palm.action.OnLoginSuccessAction;
import cz.cynobex.mobile.app.palm.utils.PreferenceUtil;

import org.geometerplus.zlibrary.core.network.ZLNetworkManager;

public class AuthenticationActivity {
	/**
	 * Read by every connection opened afterwards; volatile, so the login thread sees the header
	 * the caller just wrote.
	 */
	private static volatile String ourAuthorization;

	public static void initCredentialsCreator(Activity activity, OnLoginSuccessAction onSuccess, String username, String password) {
		boolean stored = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
		// The header is "Basic " followed by the base64 of "name:password", encoded in the
		// platform's default charset. An empty or null name or password clears the header, so
		// later requests carry no credentials.
		ourAuthorization = stored ? "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes()) : null;
		if (stored) {
			// The login request runs on its own thread because Android forbids network I/O on the
			// main thread.
			new Thread(() -> {
				try {
					// Only HTTP 200 posts onSuccess to the UI thread; any other status, or an
					// IOException, leaves it unrun.
					if (open(activity, "login").getResponseCode() == HttpURLConnection.HTTP_OK) {
						activity.runOnUiThread(onSuccess);
					}
				} catch (IOException e) {
				}
			}).start();
		}
	}

	public static HttpURLConnection open(Context context, String path) throws IOException {
		// Called only so that the network manager singleton exists before any connection is
		// opened; its return value is not used.
		ZLNetworkManager.Instance();
		// The path is appended directly to the stored URL, so that URL must end in "/": a base
		// ending in "/" plus "library" gives ".../library".
		HttpURLConnection connection = (HttpURLConnection)new URL(PreferenceUtil.getStoreUrl(context) + path).openConnection();
		if (ourAuthorization != null) {
			connection.setRequestProperty("Authorization", ourAuthorization);
		}
		return connection;
	}
}
