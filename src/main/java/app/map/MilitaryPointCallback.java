/*
 * Opens FoundMilitaryPointDialog with the service result, cast to FoundMilitaryPointEntity, and
 * the Bundle captured at construction, provided controller callbacks exist.
 */
package app.map;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.model.map.FoundMilitaryPointDialog;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class MilitaryPointCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public MilitaryPointCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (super.callback != null) {
            // Only a FoundMilitaryPointEntity or null survives this cast; any other result type
            // throws ClassCastException before navigation.
            super.callback.onNavigate(new NavigationRequest<>(FoundMilitaryPointDialog.class, (FoundMilitaryPointEntity)result, bundle));
        }
    }
}
