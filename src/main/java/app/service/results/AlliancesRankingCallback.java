/*
 * Wraps an alliances ranking result in a navigation request for RankingAlliancesFragment and
 * passes it to the controller callbacks. No bundle is sent.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import ranking2.RankingAlliancesFragment;

/**
 * Handles navigation to {@linkplain RankingAlliancesFragment}.
 */
public final class AlliancesRankingCallback extends AbstractAsyncServiceCallback {

    public AlliancesRankingCallback(ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A result that is not a RankingAlliancesEntity throws ClassCastException here, while null
        // passes the cast. The callbacks object must be non-null because it is used without a
        // check.
        final NavigationRequest<?> request = new NavigationRequest<>(
                RankingAlliancesFragment.class, (RankingAlliancesEntity) result, null);
        callback.onNavigate(request);
    }
}
