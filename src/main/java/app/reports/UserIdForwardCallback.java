/*
 * Delivers an async service result to a BattlesController's updateListener, together with a Bundle
 * carrying the user id given at construction.
 */
package app.reports;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdForwardCallback extends AbstractAsyncServiceCallback {
    public final BattlesController parent;
    public final int userId;

    public UserIdForwardCallback(BattlesController parent, ControllerCallbacks callback, int userId) {
        super(callback);
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built for every result and callback is not checked. For example, userId
        // 42 arrives as args.getInt("userId") == 42.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        parent.updateListener.onHoldingResult(args, result);
    }
}
