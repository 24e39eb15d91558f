/*
 * Opens FoundCommersialPointDialog with the service result, cast to FoundCommersialPointEntity,
 * and the Bundle captured at construction, provided controller callbacks exist.
 */
package app.map;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.map.found.FoundCommersialPointDialog;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class CommercialPointCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public CommercialPointCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (super.callback != null) {
            // Only a FoundCommersialPointEntity or null survives this cast; any other result type
            // throws ClassCastException before navigation.
            super.callback.onNavigate(new NavigationRequest<>(FoundCommersialPointDialog.class, (FoundCommersialPointEntity)result, bundle));
        }
    }
}
