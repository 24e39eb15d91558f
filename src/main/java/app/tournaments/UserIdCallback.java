/*
 * Passes an async service result to the update listener of a TournamentsBaseHolder. It tags the
 * result with the user id given at construction.
 */
package app.tournaments;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdCallback extends AbstractAsyncServiceCallback {
    public final TournamentsBaseHolder relay;
    public final int userId;

    public UserIdCallback(TournamentsBaseHolder relay, ControllerCallbacks callback, int userId) {
        super(callback);
        this.relay = relay;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle extras = new Bundle();
        // The receiver reads the id under this exact key. The result is passed on unchanged, and
        // neither it nor the controller callbacks are checked here.
        extras.putInt("userId", userId);
        relay.updateListener.onHoldingResult(extras, result);
    }
}
