/*
 * Loads one of three forge tabs by id: 0 loads crafting, 1 loads slots and 2 loads scrap. Each
 * load runs through a fresh CraftingAsyncService whose service callback carries the same id.
 */
package crafting2;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;

import crafting.ForgeFragment;
import app.mvc.controller.ViewBaseController;

public final class CraftingLoader extends ViewBaseController<ForgeFragment> {

    public CraftingLoader() {
        super(ForgeFragment.class);
    }

    @Override
    public final void loadTab(int id) {
        // Any other id matches no case and there is no default, so nothing is requested; the id
        // passed to each callback matches its case label.
        switch (id) {
            case 0:
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new ServiceCallback(0)).loadCrafing();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new ServiceCallback(1)).loadSlots();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new ServiceCallback(2)).loadScrap();
                break;
        }
    }
}
