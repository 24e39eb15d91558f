/*
 * Navigates to FamilyTreeFragment for a particular user. The async result is cast to
 * FamilyTreeEntity and goes into the request as its data, and the user id given to the constructor
 * is put in the bundle.
 */
package app.service.results;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import app.familytreeviews.FamilyTreeFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Handles navigation to the FamilyTreeFragment for a given user id.
 */
public final class FamilyTreeUserCallback extends AbstractAsyncServiceCallback {
    public final int userId;

    public FamilyTreeUserCallback(int userId, ControllerCallbacks callback) {
        super(callback);
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        final Bundle bundle = new Bundle();
        // The fragment gets the id under the key "userId", so that name must match wherever it is
        // read.
        bundle.putInt("userId", userId);

        // The cast throws for a non-FamilyTreeEntity result. Callbacks are used without a null
        // check, so they must be set.
        final NavigationRequest<?> request = new NavigationRequest<>(FamilyTreeFragment.class,
                (FamilyTreeEntity) result, bundle);
        callback.onNavigate(request);
    }

}
