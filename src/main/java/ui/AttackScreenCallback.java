/*
 * Navigates to the attack fragment with the service's result and the Bundle handed in at
 * construction. No request is built when the inherited callback is null.
 */
package ui;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.dialog.AttackFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AttackScreenCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public AttackScreenCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = bundle;
    }

    @Override // org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
    public final <E extends Serializable> void onServiceResult(E result) {
        // A null result is allowed through and reaches the request as null, while a result of any
        // other non-null type fails the AttackEntity cast. The Bundle is the caller's object, held
        // by reference.
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest(AttackFragment.class, (AttackEntity) result, this.args));
        }
    }
}
