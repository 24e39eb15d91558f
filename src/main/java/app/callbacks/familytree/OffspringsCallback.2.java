package app.callbacks.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.quadetec.OffspringsFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Shows the current person's offsprings in OffspringsFragment with the caller's extras.
 */
public final class OffspringsCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public OffspringsCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			NavigationRequest r = new NavigationRequest(OffspringsFragment.class,
				(OffspringsEntity) result, extras);
			callback.onNavigate(r);
		}
	}
}
