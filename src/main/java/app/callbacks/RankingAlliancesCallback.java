/*
 * Opens RankingAlliancesFragment with the service result cast to RankingAlliancesEntity and no
 * extras.
 */
package app.callbacks;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import ranking2.RankingAlliancesFragment;

public final class RankingAlliancesCallback extends AbstractAsyncServiceCallback {
    public RankingAlliancesCallback(Controller.ControllerCallbacks callback) {
        super(callback);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // Navigation runs without checking the inherited callback for null, and a result of
        // another type throws ClassCastException in the cast.
        NavigationRequest navigationRequest = new NavigationRequest<>(RankingAlliancesFragment.class,
                (RankingAlliancesEntity) e, null);
        callback.onNavigate(navigationRequest);
    }
}
