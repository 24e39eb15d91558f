/*
 * Converts an asynchronous service result into navigation to FamilyTreeFragment, carrying the
 * result as a FamilyTreeEntity and the bundle stored at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeBundleCallback extends AbstractAsyncServiceCallback {
	/**
	 * Not copied or inspected. It reaches the fragment's NavigationRequest exactly as the caller
	 * passed it, null included.
	 */
	public final Bundle bundle;

	public FamilyTreeBundleCallback(Bundle bundle, ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.bundle = bundle;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		// A null inherited callback drops the result silently. A non-null result of another type
		// throws ClassCastException at the FamilyTreeEntity cast. A null result is forwarded as
		// null.
		if (this.callback != null) {
			this.callback.onNavigate(new NavigationRequest(FamilyTreeFragment.class, (FamilyTreeEntity) e, this.bundle));
		}
	}
}
