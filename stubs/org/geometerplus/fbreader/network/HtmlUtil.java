// Stand-in for the HTML renderer.
package org.geometerplus.fbreader.network;

import android.text.Html;

public class HtmlUtil {
	public static CharSequence getHtmlText(String text) {
		return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
	}
}
