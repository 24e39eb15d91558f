/*
 * Opens GovernorsView with the loaded GovernorsEntity as its model and the Bundle given at
 * construction as its arguments, through the callback's onNavigate.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GovernorsView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernorsCallback extends AbstractAsyncServiceCallback {

	public final Bundle arguments;

	public GovernorsCallback(Bundle arguments, Controller.ControllerCallbacks callback) {
		super(callback);
		this.arguments = arguments;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A null callback drops the result; a result of another type fails the cast.
		if (callback != null) {
			NavigationRequest<GovernorsEntity> navRequest = new NavigationRequest<>(GovernorsView.class,
					(GovernorsEntity) result, arguments);
			callback.onNavigate(navRequest);
		}
	}
}
