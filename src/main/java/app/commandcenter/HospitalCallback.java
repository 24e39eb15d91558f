/*
 * Turns an async service result into navigation to the hospital screen. When a callback is present
 * and the result is a HospitalEntity, it sends a NavigationRequest for HospitalFragment that
 * carries the entity and no bundle. Any other result, or a null callback, is dropped.
 */
package app.commandcenter;

import app.ui.elvetor.HospitalFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the hospital screen once an hospital entity arrives.
 */
public final class HospitalCallback extends AbstractAsyncServiceCallback {
	public HospitalCallback(Controller.ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null && result instanceof HospitalEntity) {
			NavigationRequest<HospitalEntity> request = new NavigationRequest<>(HospitalFragment.class, (HospitalEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
