/*
 * Maps tavern home menu identifiers to reward kinds for the list. It is an inner binder of the
 * list screen, so each instance is tied to one TavernHomeView.
 */
package app.tavern;

import app.tavern2.ShopHolder;

import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.util.LevelsReward;

public final class TavernHomeRewardProvider extends ListItemScreen<TavernHomeMenuEntity, ShopHolder>.RewardItemBinder {

    /**
     * Instantiates a new TavernHomeRewardProvider.
     *
     * @param view
     *            the view
     */
    public TavernHomeRewardProvider(TavernHomeView view) {
        view.super();
    }

    @Override
    public LevelsReward getRewardAt(int i) {
        switch (i) {
            case TavernHomeView.ID_DAILY_QUESTS:
                return LevelsReward.DAILY_QUESTS;

            case TavernHomeView.ID_WHEEL:
                return LevelsReward.WHEEL_OF_FORTUNE;
        }
        // Every other identifier carries no reward.
        return null;
    }
}
