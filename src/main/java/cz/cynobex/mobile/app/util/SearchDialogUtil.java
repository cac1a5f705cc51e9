/*
 * Shows a replacement search dialog with a text field prefilled with pattern. On OK it starts
 * ACTION_SEARCH for the given activity class, with the typed text as QUERY and args as APP_DATA,
 * the two extras NetworkSearchActivity reads. Cancelling goes to listener instead.
 */
package cz.cynobex.mobile.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

public class SearchDialogUtil {
	public static void showDialog(Activity activity, Class<?> clazz, String pattern, DialogInterface.OnCancelListener listener, Bundle args) {
		EditText field = new EditText(activity);
		field.setText(pattern);
		new AlertDialog.Builder(activity).setView(field).setOnCancelListener(listener)
			.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_SEARCH, null, activity, clazz)
				.putExtra(SearchManager.QUERY, field.getText().toString()).putExtra(SearchManager.APP_DATA, args)))
			.show();
	}
}
