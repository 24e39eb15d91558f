/*
 * Sends the service result and the stored bundle to the owner's update listener.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class QuestsDispatchCallback extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;
    public final Bundle args;

    public QuestsDispatchCallback(VillageViewLoader owner, Controller.ControllerCallbacks listener, Bundle args) {
        super(listener);
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // There is no null check, so the owner's update listener must be set before the service
        // replies, or this line throws NullPointerException.
        owner.updateListener.onHoldingResult(args, result);
    }
}
