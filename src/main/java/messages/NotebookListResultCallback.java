/*
 * Behaves the same as NotebookListCallback. NotebookLoadCallback builds one of these to show the
 * list after a reload.
 */
package messages;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import notebook.NotebookListFragment;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookListResultCallback extends
		AbstractAsyncServiceCallback {
	public NotebookListResultCallback(Controller.ControllerCallbacks calraVel) {
		super(calraVel);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if (this.callback != null) {
			// The list result, cast to NotebookListEntity, opens NotebookListFragment. With no
			// callback, nothing happens.
			this.callback.onNavigate(new NavigationRequest<>(NotebookListFragment.class, (NotebookListEntity)e, null));
		}
	}
}
