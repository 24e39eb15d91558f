/*
 * Chains a second request after a notebook operation. The first result is ignored, the notebook
 * list is fetched again, and NotebookListResultCallback then shows it.
 */
package messages;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;

public final class NotebookLoadCallback extends AbstractAsyncServiceCallback {
	public final NotebookController controller;

	public NotebookLoadCallback(NotebookController controller, Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = controller;
	}

	// Reloads the notebook list once the previous request has finished.
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Uses the controller's listener rather than this callback's own, so the list navigation
		// reaches the NotebookController's callbacks. load() fires right after the service is
		// created.
		AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
				new NotebookListResultCallback(NotebookLoadCallback.this.controller.listener)).load();
	}
}
