/*
 * Loads data for one tab of FarmsTabsFragment on request. Index 0 uses FarmsCurrentAsyncService
 * and index 1 uses FarmsEmpireAsyncService, each given a ServiceCallback built with that tab
 * index. Any other index starts no request.
 */
package app.population;

import app.mvc.controller.ViewBaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsEmpireAsyncService;
import population.ui.FarmsTabsFragment;

public final class FarmsController extends ViewBaseController<FarmsTabsFragment> {
  public FarmsController() {
    super(FarmsTabsFragment.class);
  }

  @Override
  public final void loadTab(int index) {
    switch (index) {
      case 0:
        FarmsCurrentAsyncService currentService = AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new ServiceCallback(index));
        currentService.load();
        break;
      case 1:
        FarmsEmpireAsyncService empireService = AsyncServiceFactory.createAsyncService(FarmsEmpireAsyncService.class, new ServiceCallback(index));
        empireService.load();
        break;
    }
  }
}
