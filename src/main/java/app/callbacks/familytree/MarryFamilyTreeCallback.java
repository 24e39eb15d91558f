/*
 * Chains two service calls. When the marriage request answers, its result is ignored and a fresh
 * family tree load is started. Only the reply to that second load produces navigation to
 * FamilyTreeFragment, with the extras stored at construction.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import java.io.Serializable;

import app.familytreeviews.FamilyTreeFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;

public final class MarryFamilyTreeCallback extends AbstractAsyncServiceCallback {

	public final Bundle extras;

	public MarryFamilyTreeCallback(Bundle extras, Controller.ControllerCallbacks callback) {
		super(callback);
		this.extras = extras;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// When there are no controller callbacks, the reload is never requested, so nothing
		// further happens.
		if (callback != null) {
			// after marrying, reload the family tree and show it
			FamilyTreeAsyncService familyTreeService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
				new AbstractAsyncServiceCallback(callback) {
					@Override
					public <T extends Serializable> void onServiceResult(T result) {
						// Here callback is the field the anonymous callback inherited, set from
						// the outer callback. The reloaded tree must be a FamilyTreeEntity.
						if (callback != null) {
							NavigationRequest r = new NavigationRequest(FamilyTreeFragment.class,
								(FamilyTreeEntity) result, extras);
							callback.onNavigate(r);
						}
					}
				});
			familyTreeService.loadFamilyTree();
		}
	}
}
