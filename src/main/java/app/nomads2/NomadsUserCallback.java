/*
 * Forwards a nomads service result to the special ranking controller's updateListener. The user id
 * fixed at construction is attached in a fresh Bundle under the key "userId".
 */
package app.nomads2;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NomadsUserCallback extends AbstractAsyncServiceCallback {
    public final NomadsSpecialRankingController controller;
    public final int userId;

    public NomadsUserCallback(final NomadsSpecialRankingController controller, ControllerCallbacks callback, int userId) {
        super(callback);
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle is built on each delivery, so every result gets its own extras instance.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        controller.updateListener.onHoldingResult(bundle, result);
    }
}
