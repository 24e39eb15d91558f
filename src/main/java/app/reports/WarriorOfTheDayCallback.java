/*
 * Turns a warrior-of-the-day service result into navigation to WarriorOfTheDayFragment through the
 * ControllerCallbacks given at construction.
 */
package app.reports;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.politics2.WarriorOfTheDayFragment;

public final class WarriorOfTheDayCallback extends AbstractAsyncServiceCallback {
	public WarriorOfTheDayCallback(ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without ControllerCallbacks the result is discarded and no navigation happens.
		if (callback != null) {
			// The result must be a WarriorOfTheDayEntity or the cast throws; no arguments bundle
			// is attached.
			NavigationRequest request = new NavigationRequest<>(WarriorOfTheDayFragment.class, (WarriorOfTheDayEntity) result, null);
			callback.onNavigate(request);
		}
	}
}
