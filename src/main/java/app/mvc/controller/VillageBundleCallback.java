/*
 * Opens VillageView with the loaded VillageEntity and the arguments given at construction, and
 * asks for the back stack to be cleared.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.village2.VillageView;

public final class VillageBundleCallback extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public VillageBundleCallback(Bundle arguments, Controller.ControllerCallbacks listener) {
        super(listener);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Without a callback the result is dropped; a result that is not a village fails the cast
        // before any navigation.
        if (callback != null) {
            NavigationRequest navigationRequest = new NavigationRequest<>(VillageView.class, (VillageEntity) data, arguments);

            navigationRequest.clearBackStack = true;
            callback.onNavigate(navigationRequest);
        }
    }
}
