/*
 * Loads data for one tab of HousesTabsFragment on request. Index 0 uses HousesCurrentAsyncService
 * and index 1 uses HousesEmpireAsyncService, each given a ServiceCallback built with that tab
 * index. Any other index starts no request.
 */
package app.population;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesEmpireAsyncService;
import population.ui.HousesTabsFragment;

public final class HousesController extends ViewBaseController<HousesTabsFragment> {
  public HousesController() {
    super(HousesTabsFragment.class);
  }

  @Override
  public final void loadTab(int index) {
    switch (index) {
      case 0:
        HousesCurrentAsyncService currentService = AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new ServiceCallback(index));
        currentService.load();
        break;
      case 1:
        HousesEmpireAsyncService empireService = AsyncServiceFactory.createAsyncService(HousesEmpireAsyncService.class, new ServiceCallback(index));
        empireService.load();
        break;
    }
  }
}
