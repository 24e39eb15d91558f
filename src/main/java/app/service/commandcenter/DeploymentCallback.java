/*
 * Opens DeploymentView with the service result cast to DeploymentEntity, reusing a bundle supplied
 * when the callback is constructed.
 */
package app.service.commandcenter;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import commandcenter.deployment.DeploymentView;

public final class DeploymentCallback extends AbstractAsyncServiceCallback {
	/**
	 * Set once by the constructor and reused for every result this instance delivers; whatever the
	 * caller passed, null included, goes into the request as is.
	 */
	public final Bundle bundle;

	public DeploymentCallback(final Bundle bundle, final Controller.ControllerCallbacks ctrlCallback) {
		super(ctrlCallback);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(final E model) {
		// With no controller callback attached, the result is dropped.
		if (callback != null) {
			// The request is built with the raw NavigationRequest type; a model that is not a
			// DeploymentEntity throws ClassCastException.
			final NavigationRequest request = new NavigationRequest<>(
					DeploymentView.class, (DeploymentEntity) model, bundle);
			callback.onNavigate(request);
		}
	}
}
