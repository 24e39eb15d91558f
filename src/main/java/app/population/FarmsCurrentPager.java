/*
 * Controller that loads farms data through FarmsCurrentAsyncService. onRestoreState calls loadNext
 * and onCreate2 calls loadPrevious with "prev". Each uses a fresh FarmsCurrentCallback that sends
 * the result to FarmsTabsFragment through the listener.
 */
package app.population;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;

public final class FarmsCurrentPager extends BaseController {
  @Override
  public final void onRestoreState(Bundle bundle) {
    FarmsCurrentAsyncService service = AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new FarmsCurrentCallback(listener));
    service.loadNext();
  }

  @Override
  public final void onCreate2(Bundle bundle) {
    FarmsCurrentAsyncService service = AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new FarmsCurrentCallback(listener));
    service.loadPrevious("prev");
  }
}
