package app.throne;

import android.support.v4.media.SharedHelpers;
import android.view.View;

import java.util.ArrayList;

import app.throne4.PelveTorArmyCallback;
import app.throne4.PelveTorBattlesCallback;
import app.throne4.PelveTorController;
import app.throne4.PelveTorDefaultCallback;
import app.throne4.PelveTorRawCallback;
import app.throne4.PelveTorSpecialResourcesCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.battles.PelveTorBattlesAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.evolution.PelveTorEvolutionAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.specialresources.PelveTorSpecialResourcesAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

/**
 * Lists the throne hall sections; each item's fourth constructor argument is the index that
 * onItemClick3 switches on to pick a service.
 */
public class PelveTorFragment extends ListItemScreen<PelveTorEntity, PelveTorController> {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.throne_hall);
    }

    /**
     * Indices 0 to 4 stay fixed even when an item is left out, so a click still maps to the right
     * section while list positions shift.
     */
    @Override
    public final ListItem[] loadItems() {
        ArrayList<ListItemScreen.ListItem> items = new ArrayList<>();
        items.add(new ListItemScreen.ListItem(R.string.economy, R.drawable.img_home_economy_statistics, 0, 0));
        items.add(new ListItemScreen.ListItem(R.string.army, R.drawable.img_home_army, 0, 1));
        items.add(new ListItemScreen.ListItem(R.string.battles, R.drawable.img_home_battles, 0, 2));
        // The special resources entry, index 3, appears only when the model reports a holding on a
        // special resource; the model arrives after the views are made.
        if (model != null && model.getHasHoldingOnSpecialResource()) {
            items.add(new ListItemScreen.ListItem(R.string.conquered_special_resources,
                    R.drawable.img_home_conquered_special_resources, 0, 3));
        }
        items.add(new ListItemScreen.ListItem(R.string.evolution, R.drawable.img_home_evolution, 0, 4));
        return items.toArray(new ListItemScreen.ListItem[items.size()]);
    }

    /**
     * Dispatches on item.rewardIndex, not on position, because position moves when index 3 is
     * absent.
     */
    @Override
    public final void onItemClick3(View view, int position, ListItemScreen.ListItem item) {
        super.onItemClick3(view, position, item);
        switch (item.rewardIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService.class,
                        new PelveTorDefaultCallback(controller.listener)).load();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(PelveTorArmyAsyncService.class,
                        new PelveTorArmyCallback(controller.listener)).load();
                break;
            case 2:
                // Battles start loading from page 1.
                AsyncServiceFactory.createAsyncService(PelveTorBattlesAsyncService.class,
                        new PelveTorBattlesCallback(controller.listener)).load(1);
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(PelveTorSpecialResourcesAsyncService.class,
                        new PelveTorSpecialResourcesCallback(controller.listener))
                        .loadResources();
                break;
            case 4:
                // Evolution opens on the "economic" view first.
                AsyncServiceFactory.createAsyncService(PelveTorEvolutionAsyncService.class,
                        new PelveTorRawCallback(controller.listener))
                        .load("economic");
        }
    }
}
