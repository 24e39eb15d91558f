/*
 * Service callback that opens PlayerMassEspionageFragment with the result, cast to
 * MassEspionagePlayerEntity, and the bundle fixed at construction as arguments.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.PlayerMassEspionageFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MassEspionagePlayerCallback extends AbstractAsyncServiceCallback {
    /**
     * Arguments forwarded as given; the callback keeps the caller's bundle, not a copy.
     */
    public final Bundle args;

    public MassEspionagePlayerCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        args = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of any other type throws ClassCastException here; nothing happens
            // when callback is null.
            NavigationRequest request = new NavigationRequest(PlayerMassEspionageFragment.class, (MassEspionagePlayerEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
