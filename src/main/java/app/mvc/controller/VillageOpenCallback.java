/*
 * Used by BaseController.openVillage to open VillageView with the loaded village and the caller's
 * bundle, clearing the back stack. Unlike VillageBundleCallback it does not check callback for
 * null, so callback must be set when the result arrives.
 */
package app.mvc.controller;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.village2.VillageView;

public final class VillageOpenCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public VillageOpenCallback(Bundle arguments, Controller.ControllerCallbacks listener) {
        super(listener);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        NavigationRequest navigationRequest = new NavigationRequest<>(VillageView.class, (VillageEntity) data, arguments);
        navigationRequest.clearBackStack = true;
        callback.onNavigate(navigationRequest);
    }
}
