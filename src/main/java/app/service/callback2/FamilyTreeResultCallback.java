/*
 * Opens FamilyTreeFragment with the service result, cast to FamilyTreeEntity, as the model and the
 * bundle given at construction as extras.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.familytreeviews.FamilyTreeFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class FamilyTreeResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public FamilyTreeResultCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // Nothing is checked here. A null callback throws NullPointerException, and a result of
        // another type throws ClassCastException; a null result passes the cast and is navigated
        // with.
        callback.onNavigate(new NavigationRequest(FamilyTreeFragment.class, (FamilyTreeEntity) e, extras));
    }
}
