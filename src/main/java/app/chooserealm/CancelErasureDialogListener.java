/*
 * Handles button clicks on a message dialog owned by ChooseRealmFragment: one button starts an
 * asynchronous erasure cancellation through the GDPR service, and the other dismisses the dialog.
 */
package app.chooserealm;

import android.os.Bundle;

import app.session.callbacks.CancelErasureCallback;
import app.session.callbacks.GdprController;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public final class CancelErasureDialogListener implements MessageDialog.ButtonListener {
	public final ChooseRealmFragment dialog;
	public CancelErasureDialogListener(ChooseRealmFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onButtonClicked(MessageDialog messageDialog, Bundle args, int buttonId) {
		// 111 cancels the pending erasure, 112 closes the dialog
		switch (buttonId) {
			case 111:
				// The fragment's controller must be a GdprController or this cast throws; its
				// listener receives the cancellation results. Cancelling does not dismiss the
				// dialog here.
				GdprController controller = (GdprController) dialog.controller;
				AsyncServiceFactory.createAsyncService(GDPRService.class, new CancelErasureCallback(controller, controller.listener)).cancelErasure();
				break;
			// Any other button id is ignored.
			case 112:
				messageDialog.dismiss();
				break;
		}
	}
}
