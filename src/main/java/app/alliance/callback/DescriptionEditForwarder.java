/*
 * Hands an async service result to the updateListener of the DescriptionEditLoader given at
 * construction, instead of navigating, and does nothing when that listener is null.
 */
package app.alliance.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DescriptionEditForwarder extends AbstractAsyncServiceCallback {

    public final DescriptionEditLoader owner;

    /**
     * Instantiates a new Description edit forwarder.
     *
     * @param owner    the owner
     * @param callback the callback
     */
    public DescriptionEditForwarder(DescriptionEditLoader owner, Controller.ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (owner.updateListener != null) {
            // The first argument is always null here; only the entity carries data.
            owner.updateListener.onHoldingResult(null, entity);
        }
    }
}
