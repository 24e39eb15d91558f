/*
 * Sends an asynchronous service result, with the stored bundle, to the updateListener of the given
 * AttackController rather than navigating anywhere.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ReplyCallback extends AbstractAsyncServiceCallback {
    public final AttackController attackController;
    public final Bundle bundle;

    public ReplyCallback(AttackController attackController, ControllerCallbacks listener, Bundle bundle) {
        super(listener);
        this.attackController = attackController;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Forwards every result, null included, without checking the inherited navigation
        // callback.
        attackController.updateListener.onHoldingResult(bundle, result);
    }
}
