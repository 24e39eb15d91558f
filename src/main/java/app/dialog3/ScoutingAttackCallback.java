/*
 * On a service result, navigates to ScoutingAttackFragment with the entity and a bundle whose
 * "TARGET_TYPE" is 9. Nothing happens when the inherited callback is null.
 */
package app.dialog3;

import android.os.Bundle;

import app.greatpeople.select.ScoutingAttackFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ScoutingAttackCallback extends AbstractAsyncServiceCallback {
  public ScoutingAttackCallback(ControllerCallbacks controllerCallbacks) {
    super(controllerCallbacks);
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E entity) {
    if (callback != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("TARGET_TYPE", 9);
      // The cast throws ClassCastException if the service delivers anything other than a
      // ScoutingAttackEntity.
      callback.onNavigate(new NavigationRequest<>(ScoutingAttackFragment.class, (ScoutingAttackEntity) entity, bundle));
    }
  }
}
