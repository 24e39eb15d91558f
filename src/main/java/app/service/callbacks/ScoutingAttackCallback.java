/*
 * Navigates to ScoutingAttackFragment with the service result and the bundle given at
 * construction. It does nothing when the callbacks object is null.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.greatpeople.select.ScoutingAttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class ScoutingAttackCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public ScoutingAttackCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast requires the service to return a ScoutingAttackEntity; any other type
            // throws ClassCastException here.
            callback.onNavigate(new NavigationRequest<>(ScoutingAttackFragment.class, (ScoutingAttackEntity)result, bundle));
        }
    }
}
