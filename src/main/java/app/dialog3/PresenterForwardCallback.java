/*
 * Service callback that passes the loaded entity to the presenter's updateListener through
 * onHoldingResult, with null as the first argument. It does nothing when the inherited callback is
 * null.
 */
package app.dialog3;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PresenterForwardCallback extends AbstractAsyncServiceCallback {
  public final WorldBossPresenter presenter;

  public PresenterForwardCallback(WorldBossPresenter presenter, ControllerCallbacks controllerCallbacks) {
    super(controllerCallbacks);
    this.presenter = presenter;
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E entity) {
    if (callback != null)
      presenter.updateListener.onHoldingResult(null, entity);
  }
}
