/*
 * Marks which wonder is selected in a wonders ranking result, then navigates to RankingWondersView
 * with that entity and no bundle. The rankingMode passed to the constructor is used as the
 * selected wonder position.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.ranking.RankingWondersView;

/**
 * Handles navigation to {@linkplain RankingWondersView} with the given
 * wonder position selected.
 */
public final class WondersRankingCallback extends AbstractAsyncServiceCallback {
    public final int rankingMode;

    public WondersRankingCallback(int rankingMode, ControllerCallbacks callback) {
        super(callback);
        this.rankingMode = rankingMode;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result must be a non-null RankingWondersEntity. Any other type throws at the cast,
        // and null throws on the next line.
        RankingWondersEntity wondersEntity = (RankingWondersEntity) result;
        // The selection is set on the entity before the request is built, so the view opens with
        // that wonder chosen; for example, a rankingMode of 2 selects position 2.
        wondersEntity.setSelectedWonderPosition(rankingMode);

        final NavigationRequest<?> request = new NavigationRequest<>(
                RankingWondersView.class, wondersEntity, null);
        callback.onNavigate(request);
    }
}
