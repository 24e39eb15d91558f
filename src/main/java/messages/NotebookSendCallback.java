/*
 * Forwards a finished service result to the supplied NotebookFragment's updateListener with null
 * extras, rather than navigating anywhere.
 */
package messages;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookSendCallback extends
		AbstractAsyncServiceCallback {
	public final NotebookFragment fragment;

	public NotebookSendCallback(NotebookFragment f, Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.fragment = f;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Assumes fragment and updateListener are non-null; there is no guard.
		this.fragment.updateListener.onDataLoaded(null, e);
	}
}
