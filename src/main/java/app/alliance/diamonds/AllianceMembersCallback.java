/*
 * Wraps an async service result for the alliance members screen: when it arrives, a Bundle naming
 * the member and marking its source is built, and the Bundle and the result go to the owning
 * controller's update listener instead of a navigation request.
 */
package app.alliance.diamonds;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the result, with the member's user id, to the controller's update listener.
 */
public final class AllianceMembersCallback extends AbstractAsyncServiceCallback {

    /**
     * Its updateListener is dereferenced on every delivered result, so it must be set before a
     * result arrives.
     */
    public final AllianceMembersController controller;
    public final int userId;

    public AllianceMembersCallback(AllianceMembersController controller,
                                   Controller.ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.controller = controller;
        this.userId = userId;
    }

    /**
     * @see AbstractAsyncServiceCallback#onServiceResult(Serializable)
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With a null inherited callback the result is dropped and nothing is built.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            args.putBoolean("fromAllianceMembers", true);
            controller.updateListener.onHoldingResult(args, result);
        }
    }
}
