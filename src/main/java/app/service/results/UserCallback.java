/*
 * Forwards an async result to the owning LeagueRankingController's update listener, with a bundle
 * holding the user id under "userId". The listener must already be set, because it is called
 * without a null check.
 */
package app.service.results;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class UserCallback extends AbstractAsyncServiceCallback {
    public final LeagueRankingController owner;
    public final int userId;

    public UserCallback(LeagueRankingController owner, ControllerCallbacks callback, int userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);

        owner.updateListener.onUpdate(bundle, result);
    }
}
