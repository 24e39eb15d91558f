/*
 * Marks the requested wonder as selected in a wonders list result and navigates to
 * WonderDetailFragment with that entity.
 */
package wonders2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import wonders.ui.WonderDetailFragment;

public final class WondersListCallback extends AbstractAsyncServiceCallback {
  public final
  int wonderId;

  public WondersListCallback(int wonderId, Controller.ControllerCallbacks listener) {
    super(listener);
    this.wonderId = wonderId;
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E model) {
    WondersListEntity entity = (WondersListEntity) model;
    // Set before building the request, so the detail screen receives the entity with the choice
    // already stored.
    entity.setSelectedWonder(wonderId);
      NavigationRequest<WondersListEntity> nr = new NavigationRequest<>(WonderDetailFragment.class,
              entity, null);
      // No null check is made here, so a listener must be supplied to the constructor.
      this.callback.onNavigate(nr);
  }
}
