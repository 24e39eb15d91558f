/*
 * Tab loader for the temple view: tab 0 loads either gifts or the chest, tab 1 loads history, and
 * any other number loads nothing. Each request gets a ServiceCallback tagged with its tab number.
 */
package temple;

import android.os.Bundle;

import app.mvc.controller.ViewBaseController;
import app.temple.TempleChestFragment;
import app.temple.TempleTabsView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;

public final class TempleLoader extends ViewBaseController<TempleTabsView> {
    public TempleLoader() {
        super(TempleTabsView.class);
    }

    @Override
    public final void loadTab(int tabNumber) {
        switch (tabNumber) {
            case 0:
                TempleAsyncSevice service = AsyncServiceFactory.createAsyncService(
                        TempleAsyncSevice.class, new ServiceCallback(tabNumber));

                // Static parameters read from TempleChestFragment; gifts are loaded only when
                // these exist and contain option, and otherwise the plain chest loads.
                Bundle bundle = TempleChestFragment.chestParams;

                if (bundle != null && bundle.containsKey("option")) {
                    // A missing paramId reads as 0 from the bundle.
                    int paramId = bundle.getInt("paramId");
                    String option = bundle.getString("option");
                    service.loadGifts(paramId, option);
                } else {
                    service.loadChest();
                }
                break;

            case 1:
                AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                        new ServiceCallback(tabNumber)).loadHistory();
                break;

            default:
                break;
        }
    }
}
