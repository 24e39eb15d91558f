/*
 * Service callback forwarding each result plus its stored Bundle to the invite task's
 * updateListener.
 */
package viber;

import android.os.Bundle;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViberInviteListCallback extends AbstractAsyncServiceCallback
{
  public final Bundle args;
  public final ViberInviteTask task;
  
  public ViberInviteListCallback(ViberInviteTask task, Controller.ControllerCallbacks callbacks, Bundle args)
  {
    super(callbacks);
    this.task = task;
    this.args = args;
  }
  
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // The listener is looked up on each delivery rather than kept, so replacing it on the task
    // redirects later results.
    MapHoldingsController.HoldingResultListener resultListener = task.updateListener;
    Bundle bundle = args;
    resultListener.onHoldingResult(bundle, result);
  }
}
