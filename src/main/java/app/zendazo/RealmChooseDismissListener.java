package app.zendazo;

import android.content.DialogInterface;

import app.session.callbacks.ZendaZoCallback;
import app.session.callbacks.GdprController;

import app.dialog.ErasureTimerDialog;

import java.util.Map;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;

/**
 * Reloads the realm list when the erasure timer dialog closes after its timer has finished.
 */
public final class RealmChooseDismissListener implements MessageDialog.DismissListener {
	public final ZendaZoFragment dialog;
	public final ErasureTimerDialog state;

	public RealmChooseDismissListener(ZendaZoFragment dialog, ErasureTimerDialog state) {
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	public void onDismissed(DialogInterface dialogInterface) {
		// A dismissal before the timer finishes leaves the realm list as it was.
		if (state.finished) {
			ZendaZoFragment fragment = this.dialog;
			BaseController controller = (GdprController) fragment.controller;
			Map supported = fragment.supportedViews;
			// The realm list request passes the fragment's supported views.
			AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class,
					new ZendaZoCallback(controller.listener)).load(supported);
		}
	}
}
