/*
 * Marks which wonder entry is selected in a ranking result before handing the result to the base
 * callback tied to RankingWondersView. The position is derived from the ranking type given at
 * construction.
 */
package wonders2;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.view.ranking.RankingWondersView;

public final class RankingWondersCallback extends AsyncServiceCallbackForView {
  public final
  int rankingType;

  public RankingWondersCallback(int type, Controller.ControllerCallbacks callback) {
    super(callback, RankingWondersView.class);
    this.rankingType = type;
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E model) {
    // types 17 and 18 take the first two positions, all others are shifted by one
    int selectedPosition;
    switch (rankingType) {
      case 17:
        selectedPosition = 0;
        break;
      case 18:
        selectedPosition = 1;
        break;
      default:
        // Type 0 maps to 1 and type 5 to 6.
        selectedPosition = rankingType + 1;
        break;
    }
    // The result must be a RankingWondersEntity, or the cast throws.
    RankingWondersEntity entity = (RankingWondersEntity) model;
    entity.setSelectedWonderPosition(selectedPosition);
    // The position is set before delegating, so the view receives an entity already marked.
    super.onServiceResult(model);
  }
}
