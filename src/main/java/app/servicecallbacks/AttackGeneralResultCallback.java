/*
 * Navigates to GeneralsFragment once an async service returns, carrying the result and the Bundle
 * supplied at construction.
 */
package app.servicecallbacks;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import simulator.GeneralsFragment;

public final class AttackGeneralResultCallback extends AbstractAsyncServiceCallback {
	public final Bundle arguments;
	public AttackGeneralResultCallback(Bundle args, ControllerCallbacks callback) {
		super(callback);
		arguments = args;
	}
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without ControllerCallbacks the result is discarded silently.
		if (callback != null) {
			// The result must be an AttackGeneralEntity or the cast throws a ClassCastException
			// before any navigation.
			NavigationRequest request = new NavigationRequest<>(GeneralsFragment.class, (AttackGeneralEntity) result, arguments);
			callback.onNavigate(request);
		}
	}
}
