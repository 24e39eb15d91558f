/*
 * Opens NotebookEditFragment for a finished service result cast to NotebookEntity. The Bundle
 * supplied at construction is passed along as the request's extras.
 */
package messages;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import notebook.NotebookEditFragment;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookEntityBundleCallback extends AbstractAsyncServiceCallback {
	public final Bundle extras;

	public NotebookEntityBundleCallback(Bundle extras, Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.extras = extras;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// Calls onNavigate without checking the inherited callback, so the callback must be set.
		// Unlike NotebookEntityCallback, the stored extras travel with the request.
		this.callback.onNavigate(new NavigationRequest<NotebookEntity>(NotebookEditFragment.class, (NotebookEntity) e, this.extras));
	}
}
