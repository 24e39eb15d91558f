/*
 * Forwards a diamond treasury result, unchanged, to the controller's update listener, so the
 * controller rather than a navigation request decides what follows.
 */
package app.alliance.diamonds;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the result to the controller's update listener.
 */
public final class DiamondTreasuryCallback extends AbstractAsyncServiceCallback {

    /**
     * Typed as the members controller; its updateListener receives the result and must be set
     * before one arrives.
     */
    public final AllianceMembersController controller;

    public DiamondTreasuryCallback(AllianceMembersController controller,
                                   Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.controller = controller;
    }

    /**
     * @see org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // Passes null args, unlike AllianceMembersCallback, which supplies a bundle with
            // userId.
            controller.updateListener.onHoldingResult(null, result);
        }
    }
}
