/*
 * A politics menu screen whose list entries each carry one of the ITEM_ codes. A click switches on
 * the item's rewardIndex against those codes and creates a fresh async service with a matching
 * app.politics3 callback built from the controller's listener, then makes a single request. Which
 * entries appear depends on the flag b0_2.b: when it is true, only the warrior-of-the-day entry is
 * listed.
 */
package app.politics;

import java.io.Serializable;
import android.view.View;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.ArrayList;

import app.politics3.ActiveWarsCallback;
import app.politics3.BattlesOfTheDayCallback;
import app.politics3.EndedWarsCallback;
import app.politics3.InfluenceRangeCallback;
import app.politics3.PoliticsController;
import app.politics3.WarriorOfTheDayCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.influencerange.PoliticsInfluenceRangeAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.wars.PoliticsWarsAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

public class PoliticsMenuView extends ListItemScreen<Serializable, PoliticsController> {

    /**
     * These codes are shared by loadItems and the switch in onItemClick3, so they must stay
     * distinct and the two places must agree.
     */
    private static final int ITEM_ACTIVE_WARS = 0;
    private static final int ITEM_INFLUENCE_RANGE = 1;
    private static final int ITEM_ENDED_WARS = 2;
    private static final int ITEM_BATTLES_OF_THE_DAY = 3;
    private static final int ITEM_WARRIOR_OF_THE_DAY = 4;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.politics);
    }

    @Override
    public final void initViews(View v) {
        super.initViews(v);
        refreshItems();
    }

    @Override
    public final void onItemClick3(View view, int position, ListItem item) {
        // The base handling runs first, before any service request starts.
        super.onItemClick3(view, position, item);
        switch (item.rewardIndex) {
            case ITEM_ACTIVE_WARS:
                PoliticsController controller = this.controller;
                // A new service and callback are made on every click, and nothing is kept between
                // clicks; results reach the screen only through controller.listener.
                PoliticsWarsAsyncService service = AsyncServiceFactory.createAsyncService(PoliticsWarsAsyncService.class, new ActiveWarsCallback(controller.listener));
                service.loadActiveWars();
                break;

            case ITEM_INFLUENCE_RANGE:
                PoliticsController controller1 = this.controller;
                PoliticsInfluenceRangeAsyncService service1 = AsyncServiceFactory.createAsyncService(PoliticsInfluenceRangeAsyncService.class, new InfluenceRangeCallback(controller1.listener));
                // Both the wars entries use PoliticsWarsAsyncService, but this one uses the
                // separate influence-range service.
                service1.loadInfuluenceRange();
                break;

            case ITEM_ENDED_WARS:
                PoliticsController controller2 = this.controller;
                PoliticsWarsAsyncService service2 = AsyncServiceFactory.createAsyncService(PoliticsWarsAsyncService.class, new EndedWarsCallback(controller2.listener));
                service2.loadEndedWars();
                break;

            case ITEM_BATTLES_OF_THE_DAY:
                PoliticsController controller3 = this.controller;
                PoliticsBattlesOfTheDayAsyncService service3 = AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class, new BattlesOfTheDayCallback(controller3.listener));
                // Requests battles of the day with the argument 0.
                service3.showBattlesOfTheDay(0);
                break;

            case ITEM_WARRIOR_OF_THE_DAY:
                PoliticsController controller4 = this.controller;
                PoliticsBattlesOfTheDayAsyncService service4 = AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class, new WarriorOfTheDayCallback(controller4.listener));
                // Requests the warrior of the day with a null argument.
                service4.showWarriorOfTheDay(null);
                break;
        }
    }

    @Override
    public final ListItem[] loadItems() {

        // Entries are added in the order they should be listed.
        ArrayList<ListItem> items = new ArrayList<ListItem>();

        // When b0_2.b is true, the active wars, influence range and ended wars entries are
        // skipped.
        if (!b0_2.b) {
            items.add(new ListItem(R.string.politics_active_wars, R.drawable.img_home_active_wars, 0, ITEM_ACTIVE_WARS));
            items.add(new ListItem(R.string.politics_influence_range, R.drawable.img_home_influence_range, 0, ITEM_INFLUENCE_RANGE));
            items.add(new ListItem(R.string.politics_ended_wars, R.drawable.img_home_ended_wars, 0, ITEM_ENDED_WARS));
        }
        // This entry is added whatever the flag says, so the list always holds at least one item.
        items.add(new ListItem(R.string.politics_warrior_of_the_day, R.drawable.img_home_battles_of_the_day, 0, ITEM_WARRIOR_OF_THE_DAY));
        // The array is sized to the list, so it holds either one entry or four.
        return items.toArray(new ListItem[items.size()]);
    }
}
