/*
 * Specialises UpdateAsyncServiceCallback for daily quests by passing the controller callbacks,
 * holding listener and arguments to the base class.
 */
package dailyquests;

import android.os.Bundle;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;

public final class DailyQuestsUpdateCallback extends UpdateAsyncServiceCallback {

    public DailyQuestsUpdateCallback(Controller.ControllerCallbacks controllerCallbacks, MapHoldingsController.HoldingResultListener updateListener, Bundle args) {
        super(controllerCallbacks, updateListener, args);
    }

    /**
     * Empty override: this callback runs no code when the service call starts.
     */
    @Override
    public void onServiceCallStart() {
    }
}
