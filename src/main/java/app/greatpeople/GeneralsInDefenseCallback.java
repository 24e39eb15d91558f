/*
 * Opens GeneralsInDefenseView with the loaded GeneralsInDefenseEntity as its model and the Bundle
 * given at construction as its arguments, through the callback's onNavigate.
 */
package app.greatpeople;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import generalsgovernors.GeneralsInDefenseView;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GeneralsInDefenseCallback extends AbstractAsyncServiceCallback {

	public final Bundle arguments;

	public GeneralsInDefenseCallback(Bundle arguments, Controller.ControllerCallbacks callback) {
		super(callback);
		this.arguments = arguments;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a callback the result is dropped; a result of another type fails the cast.
		if (callback != null) {
			NavigationRequest<GeneralsInDefenseEntity> navRequest = new NavigationRequest<>(GeneralsInDefenseView.class,
					(GeneralsInDefenseEntity) result, arguments);
			callback.onNavigate(navRequest);
		}
	}
}
