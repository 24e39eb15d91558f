/*
 * Calls showEmpty on the depots fragment when the recall-time dialog that onHoldingResult attaches
 * it to is dismissed.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class RecallDismissListener implements MessageDialog.DismissListener {

	public final ResourceDepotsFragment fragment;

	public RecallDismissListener(final ResourceDepotsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(final DialogInterface dialog) {
		fragment.showEmpty();
	}
}
