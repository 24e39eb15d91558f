/*
 * Forwards a service result to the owning ArmyController's updateListener, together with a Bundle
 * holding the messageId given at construction.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ArmyMoveMessageCallback extends AbstractAsyncServiceCallback {

    public final ArmyController owner;
    public final int messageId;

    public ArmyMoveMessageCallback(ArmyController owner, Controller.ControllerCallbacks controllerCallbacks,
                                   int messageId) {
        super(controllerCallbacks);
        this.owner = owner;
        this.messageId = messageId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback only gates the call. The result itself goes to the owner's
        // updateListener, not to callback, under the key "message_id".
        if (callback != null) {
            Bundle params = new Bundle();
            params.putInt("message_id", messageId);
            owner.updateListener.onHoldingResult(params, result);
        }
    }
}
