/*
 * Service callback that forwards any result unchanged, together with the Bundle given at
 * construction, to the loader's updateListener.
 */
package viber;

import android.os.Bundle;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViberFriendsCallback extends AbstractAsyncServiceCallback
{
  public final Bundle args;
  public final ViberListLoader loader;
  
  public ViberFriendsCallback(ViberListLoader loader, Controller.ControllerCallbacks callbacks, Bundle args)
  {
    super(callbacks);
    this.loader = loader;
    this.args = args;
  }
  
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // The listener is read when the result arrives, not when the callback is built, so it must be
    // set by then or this throws NullPointerException.
    MapHoldingsController.HoldingResultListener resultListener = loader.updateListener;
    Bundle bundle = args;
    resultListener.onHoldingResult(bundle, result);
  }
}
