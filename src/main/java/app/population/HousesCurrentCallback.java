/*
 * Service callback that navigates to HousesTabsFragment with the returned entity and no argument
 * bundle. When the inherited callback is null, the result is dropped.
 */
package app.population;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import population.ui.HousesTabsFragment;

public final class HousesCurrentCallback extends AbstractAsyncServiceCallback {
  public HousesCurrentCallback(ControllerCallbacks controllerCallbacks) {
    super(controllerCallbacks);
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E entity) {
    if (callback != null) {
      NavigationRequest<E> navigationRequest = new NavigationRequest<>(HousesTabsFragment.class, entity, null);
      callback.onNavigate(navigationRequest);
    }
  }
}
