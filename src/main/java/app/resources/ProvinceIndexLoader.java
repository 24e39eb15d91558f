/*
 * Loads the resources screen per tab: tab 0 uses the current-province service, tab 1 the
 * all-provinces service, each with a ServiceCallback tagged with its tab index.
 */
package app.resources;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;

import app.model.province.ResourcesFragment;
import app.mvc.controller.ViewBaseController;

public final class ProvinceIndexLoader extends ViewBaseController<ResourcesFragment> {

    public ProvinceIndexLoader() {
        super(ResourcesFragment.class);
    }

    @Override
    public final void loadTab(int tab) {
        // Any other index matches no case and loads nothing.
        switch (tab) {
            case 0:
                // The service is created afresh on every call to loadTab.
                AsyncServiceFactory.createAsyncService(
                        ResourcesCurrentProvinceAsyncService.class, new ServiceCallback(0)).load();
                break;

            case 1:
                AsyncServiceFactory.createAsyncService(
                        ResourcesAllProvincesAsyncService.class, new ServiceCallback(1)).load();
                break;
        }
    }
}
