/*
 * Sends an attack result to the attack fragment, reusing the argument bundle given at construction
 * as the navigation arguments.
 */
package app.service.callbacks5;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackResultCallback extends AbstractAsyncServiceCallback {

	public final Bundle args;

	public AttackResultCallback(Bundle args, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The result is cast to AttackEntity. A null result passes the cast and is sent as a
			// null payload.
			NavigationRequest<AttackEntity> request = new NavigationRequest<>(AttackFragment.class, (AttackEntity) result, args);
			callback.onNavigate(request);
		}
	}
}
