/*
 * Forwards a nomads service result to the ranking controller's updateListener, with extras holding
 * the constructor's user id under "userId".
 */
package app.nomads2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsUserRankingCallback extends AbstractAsyncServiceCallback {
    public final NomadsRankingController controller;
    public final int userId;

    public NomadsUserRankingCallback(final NomadsRankingController controller, ControllerCallbacks callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        // For example, userId 42 yields extras with userId=42 passed alongside the result.
        bundle.putInt("userId", userId);
        controller.updateListener.onHoldingResult(bundle, result);
    }
}
