/*
 * Forwards an asynchronous service result to the given AttackController's updateListener, with a
 * new bundle that carries only the stored type. The inherited navigation callback acts only as a
 * gate.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TypedResultCallback extends AbstractAsyncServiceCallback {
    public final AttackController attackController;
    public final int type;

    public TypedResultCallback(AttackController attackController, ControllerCallbacks listener, int type) {
        super(listener);
        this.attackController = attackController;
        this.type = type;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A new bundle is built for each result, so only "type" reaches the listener. When the
            // inherited callback is null, the result is dropped even though that callback is never
            // used to navigate.
            final Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            attackController.updateListener.onHoldingResult(bundle, result);
        }
    }
}
