/*
 * Navigates to WondersListFragment with the wonders list result, selecting no wonder. Navigation
 * is skipped when no callback is set.
 */
package wonders2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import wonders.ui.WondersListFragment;

public final class WondersListPlainCallback extends AbstractAsyncServiceCallback {
  public WondersListPlainCallback(Controller.ControllerCallbacks listener) {
    super(listener);
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E model) {
    if (callback != null) {
      // Raw type; the result is cast to WondersListEntity, so any other model throws here.
      NavigationRequest nr = new NavigationRequest(
              WondersListFragment.class,
              (WondersListEntity) model, null);
      callback.onNavigate(nr);
    }
  }
}
