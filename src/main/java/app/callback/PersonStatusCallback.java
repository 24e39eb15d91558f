/*
 * Opens GreatPersonProfileFragment for a person once the service answers. The person's id and
 * three status flags are fixed at construction and copied into the navigation arguments. The
 * result itself is not inspected.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.greatpeople.profile.GreatPersonProfileFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PersonStatusCallback extends AbstractAsyncServiceCallback {
    public final boolean isBaby;
    public final boolean isPendingToCourt;
    public final boolean isAlive;
    public final int personId;

    public PersonStatusCallback(Controller.ControllerCallbacks controllerCallbacks,
                                boolean isBaby, boolean isPendingToCourt, boolean isAlive, int personId) {
        super(controllerCallbacks);
        this.isBaby = isBaby;
        this.isPendingToCourt = isPendingToCourt;
        this.isAlive = isAlive;
        this.personId = personId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Return early when there is no callback, so no Bundle is built for a result that nobody
        // will receive.
        if (callback == null) {
            return;
        }
        // Each construction value goes in under the key that matches its field name, for example
        // personId 42 becomes "personId" = 42.
        Bundle params = new Bundle();
        params.putBoolean("isBaby", isBaby);
        params.putBoolean("isPendingToCourt", isPendingToCourt);
        params.putBoolean("isAlive", isAlive);
        params.putInt("personId", personId);
        // The result is passed uncast, so any Serializable, or null, reaches the fragment without
        // a ClassCastException here.
        NavigationRequest request = new NavigationRequest<>(GreatPersonProfileFragment.class, result, params);
        callback.onNavigate(request);
    }
}
