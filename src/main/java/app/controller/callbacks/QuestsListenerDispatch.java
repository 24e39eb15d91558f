/*
 * Forwards a non-null service result, without a bundle, to the update listener of its
 * QuestsListenerHolder owner.
 */
package app.controller.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class QuestsListenerDispatch extends AbstractAsyncServiceCallback {

    public final QuestsListenerHolder owner;

    public QuestsListenerDispatch(QuestsListenerHolder owner, Controller.ControllerCallbacks listener) {
        super(listener);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Both checks must pass: a null result or a missing listener means the listener is not
        // called at all, whereas the sibling callbacks forward null results too.
        if (owner.updateListener != null && result != null) {
            owner.updateListener.onHoldingResult(null, result);
        }
    }
}
