/*
 * Service callback that passes each result to the invite task's updateListener with a null Bundle.
 */
package viber;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViberFriendsListCallback extends AbstractAsyncServiceCallback
{
  public final ViberInviteTask task;
  
  public ViberFriendsListCallback(ViberInviteTask task, Controller.ControllerCallbacks callbacks)
  {
    super(callbacks);
    this.task = task;
  }
  
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // updateListener is read at delivery time and must be non-null then; receivers must accept a
    // null bundle.
    MapHoldingsController.HoldingResultListener resultListener = task.updateListener;
    resultListener.onHoldingResult(null, result);
  }
}
