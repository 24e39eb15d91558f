/*
 * Navigates to FamilyTreeFragment with the async result as its data and no bundle, provided
 * controller callbacks exist.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Handles the navigation to the FamilyTreeFragment.
 */
public final class FamilyTreeCallback extends AbstractAsyncServiceCallback {

    public FamilyTreeCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without callbacks the result is dropped. Otherwise the cast accepts a FamilyTreeEntity
        // or null and throws ClassCastException for any other type.
        if (callback != null) {
            final NavigationRequest<?> request = new NavigationRequest<>(FamilyTreeFragment.class,
                    (FamilyTreeEntity) result, null);
            callback.onNavigate(request);
        }
    }

}
