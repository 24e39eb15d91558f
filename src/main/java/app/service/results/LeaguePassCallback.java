/*
 * Hands an async result to the owning LeagueRankingController's update listener with a null
 * bundle, so receivers get no extra arguments. The listener must already be set when the result
 * arrives.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class LeaguePassCallback extends AbstractAsyncServiceCallback {
    public final LeagueRankingController owner;

    public LeaguePassCallback(LeagueRankingController owner, ControllerCallbacks callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        owner.updateListener.onUpdate(null, result);
    }
}
