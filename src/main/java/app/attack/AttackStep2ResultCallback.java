/*
 * Passes an asynchronous service result on to AttackStep2View together with the stored bundle. It
 * behaves like AttackStep2Callback, and nothing happens when the inherited navigation callback is
 * null.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackStep2View;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackStep2ResultCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public AttackStep2ResultCallback(Bundle bundle, ControllerCallbacks listener) {
        super(listener);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result must be an AttackStep2Entity or null; any other type throws
            // ClassCastException here, so navigation never starts.
            callback.onNavigate(new NavigationRequest<>(AttackStep2View.class, (AttackStep2Entity) result, bundle));
        }
    }
}
