/*
 * Turns a marriage service result into navigation to MarryFragment, carrying the extras supplied
 * at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.familytreeviews.MarryFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MarryCallback2 extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public MarryCallback2(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When there are no controller callbacks, the result is dropped. A non-null result of any
		// type other than MarryEntity fails at the cast before navigation.
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(MarryFragment.class,
				(MarryEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
