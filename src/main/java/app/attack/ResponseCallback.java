/*
 * Passes an asynchronous service result, together with the stored bundle, to the updateListener of
 * the given AttackController, as ReplyCallback does.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ResponseCallback extends AbstractAsyncServiceCallback {
    public final AttackController attackController;
    public final Bundle bundle;

    public ResponseCallback(AttackController attackController, ControllerCallbacks listener, Bundle bundle) {
        super(listener);
        this.attackController = attackController;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No null check on the inherited callback or the result, so forwarding happens for every
        // result, including null.
        attackController.updateListener.onHoldingResult(bundle, result);
    }
}
