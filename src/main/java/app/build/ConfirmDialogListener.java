/*
 * Handles a button press on an item dialog. For button id 1001 it closes the dialog and asks the
 * owner's build screen controller to confirm the dialog's item by its id; other ids do nothing.
 */
package app.build;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;

import app.shop.ItemDialog;

public final class ConfirmDialogListener implements MessageDialog.ButtonListener {
	public final BuildScreenBaseView owner;

	public ConfirmDialogListener(BuildScreenBaseView view) {
		this.owner = view;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle params, int buttonId) {
		if (buttonId == 1001) {
			dialog.dismiss();
			// The cast assumes the dialog passed in is an ItemDialog; any other dialog type throws
			// ClassCastException here.
			ItemDialog e = (ItemDialog)dialog;
			((BuildScreenController)BuildScreenBaseView.getController(owner)).confirm(e.item.getItemId());
		}
	}
}
