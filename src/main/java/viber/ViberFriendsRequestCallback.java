/*
 * Service callback that hands each result, with the Bundle stored at construction, to the friends
 * task's updateListener.
 */
package viber;

import android.os.Bundle;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ViberFriendsRequestCallback extends AbstractAsyncServiceCallback
{
  public final Bundle args;
  public final ViberFriendsTask task;
  
  public ViberFriendsRequestCallback(ViberFriendsTask task, Controller.ControllerCallbacks callbacks, Bundle args)
  {
    super(callbacks);
    this.task = task;
    this.args = args;
  }
  
  @Override
  public final <E extends Serializable> void onServiceResult(E result)
  {
    // The listener is fetched when the result arrives, so it must be set on the task by then; the
    // same args Bundle goes with every result.
    MapHoldingsController.HoldingResultListener resultListener = task.updateListener;
    Bundle bundle = args;
    resultListener.onHoldingResult(bundle, result);
  }
}
