/*
 * Dialog dismiss listener that switches the offer view to its empty state when the billing-setup
 * error dialog is dismissed.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ShowEmptyOnDismiss implements MessageDialog.DismissListener {
	public final TutorialFirstOfferView view;

	public ShowEmptyOnDismiss(TutorialFirstOfferView view) {
		this.view = view;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		view.showEmpty();
	}
}
