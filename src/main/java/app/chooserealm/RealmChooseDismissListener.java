/*
 * Reacts when a message dialog shown by ChooseRealmFragment is dismissed. Once the shared
 * ErasureTimerDialog state reports finished, it reloads the realms asynchronously. It passes the
 * fragment's supportedViews map to ChooseRealmAsyncService and routes the results through a
 * ChooseRealmCallback bound to the controller's listener.
 */
package app.chooserealm;

import android.content.DialogInterface;

import app.session.callbacks.ChooseRealmCallback;
import app.session.callbacks.GdprController;

import app.dialog.ErasureTimerDialog;

import java.util.Map;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;

public final class RealmChooseDismissListener implements MessageDialog.DismissListener {
	public final ChooseRealmFragment dialog;
	public final ErasureTimerDialog state;

	public RealmChooseDismissListener(ChooseRealmFragment dialog, ErasureTimerDialog state) {
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	public void onDismissed(DialogInterface dialogInterface) {
		// While the timer has not finished, dismissing the dialog starts no reload.
		if (state.finished) {
			ChooseRealmFragment fragment = this.dialog;
			// The cast throws if the fragment's controller is not a GdprController.
			BaseController controller = (GdprController) fragment.controller;
			Map supported = fragment.supportedViews;
			AsyncServiceFactory.createAsyncService(ChooseRealmAsyncService.class,
					new ChooseRealmCallback(controller.listener)).load(supported);
		}
	}
}
