/*
 * Service callback that returns a result to a SpyReportLauncher's updateListener, together with
 * the user id it was built for. It forwards even when no controller callbacks were given.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserIdCallback extends AbstractAsyncServiceCallback {
    public final SpyReportLauncher owner;
    public final int userId;

    public UserIdCallback(SpyReportLauncher owner, Controller.ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Each result gets a new bundle holding the id under "userId".
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        owner.updateListener.onHoldingResult(bundle, result);
    }
}
