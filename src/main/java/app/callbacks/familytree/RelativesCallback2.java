/*
 * Opens RelativesFragment with a relatives result and no extras, but only when controller
 * callbacks exist.
 */
package app.callbacks.familytree;

import java.io.Serializable;

import app.familytreeviews.RelativesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelativesCallback2 extends AbstractAsyncServiceCallback {

	public RelativesCallback2(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// With null extras the fragment receives only the entity. Use RelativesBundleCallback2
			// when arguments must travel with it.
			NavigationRequest navRequest = new NavigationRequest(RelativesFragment.class, (RelativesEntity) result, null);
			callback.onNavigate(navRequest);
		}
	}
}
