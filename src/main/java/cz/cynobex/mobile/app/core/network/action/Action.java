/*
 * Base for a network-view command. It fixes a menu item id (Code), a text resource key and an icon
 * id, and subclasses decide for each tree whether the command shows, is enabled and what it does.
 */
package cz.cynobex.mobile.app.core.network.action;

import android.app.Activity;

import org.geometerplus.fbreader.network.NetworkTree;

public abstract class Action {
	public final int Code, IconId;
	public final String ResourceKey;
	protected final Activity myActivity;

	protected Action(Activity activity, int code, String resourceKey, int iconId) {
		myActivity = activity;
		Code = code;
		ResourceKey = resourceKey;
		IconId = iconId;
	}

	public abstract boolean isVisible(NetworkTree tree);

	public abstract boolean isEnabled(NetworkTree tree);

	public abstract void run(NetworkTree tree);
}
