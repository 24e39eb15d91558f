/*
 * Wraps a players ranking result in a navigation request for RankingPlayersFragment and passes it
 * to the controller callbacks, with no bundle.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import ranking2.RankingPlayersFragment;

/**
 * Handles navigation to a players ranking Fragment,
 * {@linkplain RankingPlayersFragment}.
 */
public final class PlayersRankingCallback extends AbstractAsyncServiceCallback {

   public PlayersRankingCallback(ControllerCallbacks callback) {
      super(callback);
   }

   @Override
   public final <E extends Serializable> void onServiceResult(E result) {
      // A result of any type other than RankingPlayersEntity throws ClassCastException, while null
      // passes the cast. The callbacks object is used without a check and must be non-null.
      final NavigationRequest<?> request = new NavigationRequest<>(
              RankingPlayersFragment.class, (RankingPlayersEntity) result, null);
      callback.onNavigate(request);
   }
}
