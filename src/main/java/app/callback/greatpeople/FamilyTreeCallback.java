/*
 * Turns a service result into navigation to FamilyTreeFragment. The result is cast to
 * FamilyTreeEntity, and the Bundle the caller supplied at construction is passed along as the
 * arguments.
 */
package app.callback.greatpeople;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class FamilyTreeCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    /**
     * The Bundle reference is stored as given; later changes the caller makes to it show up in the
     * request. A null Bundle means no arguments.
     */
    public FamilyTreeCallback(Bundle args, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing navigates without a callback. A null result passes through; a result that is not
        // a FamilyTreeEntity throws ClassCastException.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(FamilyTreeFragment.class,
                    (FamilyTreeEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
