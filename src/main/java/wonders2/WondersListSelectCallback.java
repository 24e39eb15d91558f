/*
 * Marks the requested wonder as selected in a wonders list result and opens WonderDetailFragment
 * with that entity, the same steps as WondersListCallback.
 */
package wonders2;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import wonders.ui.WonderDetailFragment;

public final class WondersListSelectCallback extends AbstractAsyncServiceCallback {
  public final
  int wonderId;

  public WondersListSelectCallback(int wonderId, Controller.ControllerCallbacks listener) {
    super(listener);
    this.wonderId = wonderId;
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E model) {
    WondersListEntity entity = (WondersListEntity) model;
    entity.setSelectedWonder(wonderId);
      NavigationRequest<WondersListEntity> nr = new NavigationRequest<>(WonderDetailFragment.class,
              entity, null);
      // No null check is made here, so a listener must be supplied to the constructor.
      this.callback.onNavigate(nr);
  }
}
