/*
 * Service callback passing each result with a null Bundle to the list task's updateListener.
 */
package viber;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViberInviteCallback extends AbstractAsyncServiceCallback
{
  public final ViberListTask task;
  
  public ViberInviteCallback(ViberListTask task, Controller.ControllerCallbacks callbacks)
  {
    super(callbacks);
    this.task = task;
  }
  
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // updateListener is read on delivery, so it must be assigned before the result comes back.
    MapHoldingsController.HoldingResultListener resultListener = task.updateListener;
    resultListener.onHoldingResult(null, result);
  }
}
