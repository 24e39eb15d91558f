/*
 * Hands a finished service result straight to the owning NotebookController's updateListener with
 * null extras, instead of navigating.
 */
package messages;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookActionCallback extends
		AbstractAsyncServiceCallback {
	public final NotebookController controller;

	public NotebookActionCallback(NotebookController c, Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.controller = c;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// There is no null check, so the controller and its updateListener must be non-null when
		// the result arrives; otherwise a NullPointerException is thrown.
		this.controller.updateListener.onDataLoaded(null, e);
	}
}
