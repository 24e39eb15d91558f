/*
 * Hides the content of the search fragment given at construction whenever a dialog it is
 * registered on is dismissed.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PickerCancelListener implements MessageDialog.DismissListener {

	public final MapSearchDetailsFragment searchView;

	public PickerCancelListener(MapSearchDetailsFragment view) {
		searchView = view;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		searchView.hideContent();
	}
}
