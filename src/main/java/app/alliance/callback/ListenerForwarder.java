/*
 * Hands a service result straight to the updateListener of the given DalnoToController, with null
 * as the first argument, rather than navigating.
 */
package app.alliance.callback;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ListenerForwarder extends AbstractAsyncServiceCallback {

    public final DalnoToController owner;

    /**
     * Instantiates a new Listener forwarder.
     *
     * @param owner    the owner
     * @param callback the callback
     */
    public ListenerForwarder(DalnoToController owner, Controller.ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Owner and its updateListener must be non-null when a result arrives, or this throws
        // NullPointerException.
        owner.updateListener.onHoldingResult(null, entity);
    }
}
