/*
 * Hides the details fragment's content when a message dialog reports that it was dismissed.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
	public final MapSearchDetailsFragment fragment;

	public DialogDismissListener(MapSearchDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		fragment.hideContent();
	}
}
