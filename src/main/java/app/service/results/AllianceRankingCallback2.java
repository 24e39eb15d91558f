/*
 * Sends an async ranking result to the owning LeagueRankingController's update listener, together
 * with a bundle that holds the alliance id under "allianceId". The owner's listener must already
 * be set, since it is called without a null check.
 */
package app.service.results;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceRankingCallback2 extends AbstractAsyncServiceCallback {
    public final LeagueRankingController owner;
    public final int allianceId;

    public AllianceRankingCallback2(LeagueRankingController owner, ControllerCallbacks callback, int allianceId) {
        super(callback);
        this.owner = owner;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        Bundle bundle = new Bundle();
        bundle.putInt("allianceId", allianceId);

        owner.updateListener.onUpdate(bundle, result);
    }
}
