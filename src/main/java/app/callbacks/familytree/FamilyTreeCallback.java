/*
 * On a service result, requests navigation to FamilyTreeFragment, with the result cast to
 * FamilyTreeEntity and the constructor's bundle attached.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeCallback extends AbstractAsyncServiceCallback {
	/**
	 * One bundle per instance, so every navigation this callback triggers carries the same Bundle
	 * object.
	 */
	public final Bundle bundle;

	public FamilyTreeCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// The early return leaves the result unused when no callback is attached. Past this point,
		// a result that is not a FamilyTreeEntity fails the cast and navigation never starts.
		if (this.callback == null) {
			return;
		}
		this.callback.onNavigate(new NavigationRequest(FamilyTreeFragment.class, (FamilyTreeEntity) e, this.bundle));
	}
}
