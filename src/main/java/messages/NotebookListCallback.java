/*
 * If the inherited callback is set, navigates to NotebookListFragment with the finished result
 * cast to NotebookListEntity and no extras.
 */
package messages;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import notebook.NotebookListFragment;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookListCallback extends AbstractAsyncServiceCallback {
	public NotebookListCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if(callback != null) {
			// A result of another type throws ClassCastException here rather than reaching the
			// fragment.
			this.callback.onNavigate(new NavigationRequest<>(NotebookListFragment.class, (NotebookListEntity)e, null));
		}
	}
}
