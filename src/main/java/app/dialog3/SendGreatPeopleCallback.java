/*
 * Turns the great-people send reply into a navigation to DonateTabFragment, carrying the entity
 * and a bundle whose only entry is TARGET_TYPE set to 9.
 */
package app.dialog3;

import android.os.Bundle;

import app.greatpeople.select.DonateTabFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SendGreatPeopleCallback extends AbstractAsyncServiceCallback {
  public SendGreatPeopleCallback(ControllerCallbacks controllerCallbacks) {
    super(controllerCallbacks);
  }

  @Override
  public final <E extends Serializable> void onServiceResult(E entity) {
    // callback comes from the base callback and without it nothing happens, while a null entity is
    // not filtered and is passed on as is.
    if (callback != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("TARGET_TYPE", 9);
      callback.onNavigate(new NavigationRequest<>(DonateTabFragment.class, (SendGreatPeopleEntity) entity, bundle));
    }
  }
}
