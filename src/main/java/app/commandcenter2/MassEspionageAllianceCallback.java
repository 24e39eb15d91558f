/*
 * Service callback that opens AllianceMassEspionageFragment with the result, cast to
 * MassEspionageAllianceEntity, and the bundle fixed at construction as arguments.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.espionage.AllianceMassEspionageFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MassEspionageAllianceCallback extends AbstractAsyncServiceCallback {
    /**
     * Arguments forwarded as given; the callback keeps the caller's bundle, not a copy.
     */
    public final Bundle args;

    public MassEspionageAllianceCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        args = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A non-null result of any other type throws ClassCastException here; nothing happens
            // when callback is null.
            NavigationRequest request = new NavigationRequest(AllianceMassEspionageFragment.class, (MassEspionageAllianceEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
