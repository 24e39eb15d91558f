/*
 * Forwards a world-boss service result for one user to the owning WorldBossController's
 * updateListener, tagged with a bundle holding userId, instead of navigating.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class UserWorldBossCallback extends AbstractAsyncServiceCallback {
    public final WorldBossController owner;
    public final int userId;

    public UserWorldBossCallback(WorldBossController owner, Controller.ControllerCallbacks callbacks, int userId) {
        super(callbacks);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The callbacks only gate delivery; the result itself goes to owner.updateListener.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            owner.updateListener.onHoldingResult(bundle, result);
        }
    }
}
