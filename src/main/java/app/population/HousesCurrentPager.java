/*
 * Controller that loads houses data through HousesCurrentAsyncService. onRestoreState calls
 * loadNext and onCreate2 calls loadPrevious with "prev". Each uses a fresh HousesCurrentCallback
 * that sends the result to HousesTabsFragment through the listener.
 */
package app.population;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;

public final class HousesCurrentPager extends BaseController {
  @Override
  public final void onRestoreState(Bundle bundle) {
    HousesCurrentAsyncService service = AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new HousesCurrentCallback(listener));
    service.loadNext();
  }

  @Override
  public final void onCreate2(Bundle bundle) {
    HousesCurrentAsyncService service = AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new HousesCurrentCallback(listener));
    service.loadPrevious("prev");
  }
}
