/*
 * Opens RankingPlayersFragment for a service result, casting it to RankingPlayersEntity and
 * attaching arguments built by SharedHelpers.booleanBundle with key "from_search" and value true.
 */
package app.callbacks;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import ranking2.RankingPlayersFragment;

public final class RankingPlayersCallback extends AbstractAsyncServiceCallback {
    public RankingPlayersCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        NavigationRequest<RankingPlayersEntity> request =
                new NavigationRequest<>(RankingPlayersFragment.class, (RankingPlayersEntity) entity, android.support.v4.media.SharedHelpers.booleanBundle("from_search", true));
        // This runs for every result, so the inherited callback must be non-null when the service
        // answers.
        this.callback.onNavigate(request);
    }
}
