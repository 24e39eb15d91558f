/*
 * Receives an async service result and turns it into navigation to the trainings view. The bundle
 * given at construction is passed along unchanged.
 */
package barracks;

import android.os.Bundle;

import java.io.Serializable;

import app.barracks3.BarracksTrainingsView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class BarracksTrainingsCallback extends AbstractAsyncServiceCallback {

	/**
	 * Arguments handed to the trainings view with each navigation request.
	 */
	public final Bundle args;

	public BarracksTrainingsCallback(Bundle args, Controller.ControllerCallbacks callback) {
		super(callback);
		this.args = args;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null result produces no navigation. A non-null result is cast to the trainings entity,
		// so the service must deliver that type.
		if (e != null) {
			NavigationRequest nextRequest = new NavigationRequest<>(BarracksTrainingsView.class,
					(BarracksTrainingsEntity) e, args);
			callback.onNavigate(nextRequest);
		}
	}
}
