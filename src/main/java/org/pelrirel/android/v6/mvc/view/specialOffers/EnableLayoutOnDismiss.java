/*
 * Dialog dismiss listener that re-enables the offer view's layout once the message dialog closes,
 * used after inventory and purchase errors.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class EnableLayoutOnDismiss implements MessageDialog.DismissListener {
	public final TutorialFirstOfferView view;

	public EnableLayoutOnDismiss(TutorialFirstOfferView view) {
		this.view = view;
	}

	@Override
	public void onDismissed(DialogInterface dialog) {
		view.enableLayout();
	}
}
