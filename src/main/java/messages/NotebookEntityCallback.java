/*
 * Navigates to NotebookEditFragment with the service result cast to NotebookEntity and null
 * extras.
 */
package messages;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import notebook.NotebookEditFragment;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookEntityCallback extends AbstractAsyncServiceCallback {
	public NotebookEntityCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// NotebookEntityCallback.this.callback is simply this.callback. There is no null check, so
		// the callback must exist when the result comes back.
		NotebookEntityCallback.this.callback.onNavigate(new NavigationRequest<>(NotebookEditFragment.class, (NotebookEntity)e, null));
	}
}
