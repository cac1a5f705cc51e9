/*
 * Adapts a LoginListener to Runnable, so that a successful login can be handed to runOnUiThread.
 */
package cz.cynobex.mobile.app.palm.action;

public class OnLoginSuccessAction implements Runnable {
	public interface LoginListener {
		void onLoginSuccessful();
	}

	private final LoginListener myListener;

	public OnLoginSuccessAction(LoginListener listener) {
		myListener = listener;
	}

	public void run() {
		myListener.onLoginSuccessful();
	}
}
