/*
 * Forwards a service result to a ranking tab loader, tagged with the user id given at construction
 * so the receiver can tell which user the result belongs to.
 */
package app.callbacks3;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class UserResultCallback extends AbstractAsyncServiceCallback {
    public final int userId;
    public final CavesRankingTabLoader target;

    public UserResultCallback(int userId, CavesRankingTabLoader target, Controller.ControllerCallbacks callback) {
        super(callback);
        this.userId = userId;
        this.target = target;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new Bundle per result carries only the "userId" int; null results are passed on as
        // well.
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        target.updateListener.onHoldingResult(args, result);
    }
}
