/*
 * Turns a relatives result into navigation to RelativesFragment and passes along the extras
 * captured at construction. RelativesCallback2, by contrast, sends null extras.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.familytreeviews.RelativesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RelativesBundleCallback2 extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public RelativesBundleCallback2(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A null callback drops the result without notice. A non-null result of any type other
		// than RelativesEntity fails at the cast.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(RelativesFragment.class,
				(RelativesEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
