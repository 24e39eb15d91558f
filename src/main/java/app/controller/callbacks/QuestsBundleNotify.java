/*
 * Passes the service result and the stored bundle on to the owner's update listener if one is set
 * when the result comes back; otherwise nothing happens.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class QuestsBundleNotify extends AbstractAsyncServiceCallback {

    public final VillageViewLoader owner;
    public final Bundle args;

    public QuestsBundleNotify(VillageViewLoader owner, Controller.ControllerCallbacks listener, Bundle args) {
        super(listener);
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The inherited callback is not consulted, so a null callback does not stop delivery to
        // the update listener.
        if (owner.updateListener != null) {
            owner.updateListener.onHoldingResult(args, result);
        }
    }
}
