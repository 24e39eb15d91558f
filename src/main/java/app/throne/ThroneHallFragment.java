/*
 * Throne hall menu screen listing economy, army, battles, an optional conquered special resources
 * entry, and evolution. A tap on an entry starts the matching throne hall async service. Each
 * service reports through its own callback to the controller's listener. The special resources
 * entry depends on the screen model, so a list built before the model arrives does not contain it.
 */
package app.throne;

import android.support.v4.media.SharedHelpers;
import android.view.View;

import java.util.ArrayList;

import app.throne4.ThroneHallArmyCallback;
import app.throne4.ThroneHallBattlesCallback;
import app.throne4.ThroneHallController;
import app.throne4.ThroneHallDefaultCallback;
import app.throne4.ThroneHallRawCallback;
import app.throne4.ThroneHallSpecialResourcesCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.thronehall.ThroneHallEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.thronehall.army.ThroneHallArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.battles.ThroneHallBattlesAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.economy.ThroneHallEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.evolution.ThroneHallEvolutionAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.specialresources.ThroneHallSpecialResourcesAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

public class ThroneHallFragment extends ListItemScreen<ThroneHallEntity, ThroneHallController> {

    @Override
    public final String getTitleText() {
        return getLabel(R.string.throne_hall);
    }

    @Override
    public final ListItem[] loadItems() {
        // Each entry carries a string, an icon, 0, and a code from 0 to 4; those codes are the
        // cases that onItemClick3 switches on.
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
        // When the special resources entry is left out, the array has four entries and evolution
        // sits at position 3 while still carrying code 4.
        return items.toArray(new ListItemScreen.ListItem[items.size()]);
    }

    @Override
    public final void onItemClick3(View view, int position, ListItemScreen.ListItem item) {
        super.onItemClick3(view, position, item);
        // Switching on the entry's code rather than its position keeps each service tied to its
        // own entry, whether or not entry 3 is listed.
        switch (item.rewardIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(ThroneHallEconomyCurrentHoldingAsyncService.class,
                        new ThroneHallDefaultCallback(controller.listener)).load();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(ThroneHallArmyAsyncService.class,
                        new ThroneHallArmyCallback(controller.listener)).load();
                break;
            case 2:
                // Battles start at page 1, the same first page that ThroneHallBattlesFragment uses
                // as its initial page.
                AsyncServiceFactory.createAsyncService(ThroneHallBattlesAsyncService.class,
                        new ThroneHallBattlesCallback(controller.listener)).load(1);
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(ThroneHallSpecialResourcesAsyncService.class,
                        new ThroneHallSpecialResourcesCallback(controller.listener))
                        .loadResources();
                break;
            case 4:
                // Evolution is the last case, so it leaves the switch without a break.
                AsyncServiceFactory.createAsyncService(ThroneHallEvolutionAsyncService.class,
                        new ThroneHallRawCallback(controller.listener))
                        .load("economic");
        }
    }
}
