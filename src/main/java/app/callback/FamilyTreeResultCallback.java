/*
 * Turns a service result into navigation to FamilyTreeFragment, with the result cast to
 * FamilyTreeEntity and no arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeResultCallback extends AbstractAsyncServiceCallback {

    public FamilyTreeResultCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is ignored. A null result survives the cast, while any
        // result that is not a FamilyTreeEntity throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(FamilyTreeFragment.class,
                    (FamilyTreeEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
