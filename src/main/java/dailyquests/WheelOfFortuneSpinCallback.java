/*
 * Passes the result of a wheel spin to the holding-result listener of the WheelOfFortuneService
 * that started it, instead of navigating anywhere.
 */
package dailyquests;

import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;

public final class WheelOfFortuneSpinCallback extends AbstractAsyncServiceCallback {
    /**
     * Kept so that the listener is looked up only when the result arrives.
     */
    public final WheelOfFortuneService wheel;

    public WheelOfFortuneSpinCallback(WheelOfFortuneService wheel, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.wheel = wheel;
    }

    /**
     * Empty override: this callback runs no code when the spin call starts.
     */
    @Override
    public void onServiceCallStart() {
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        final WheelOfFortuneSpinEntity spinEntity = (WheelOfFortuneSpinEntity) result;
        // The listener is read from the service controller at result time, so a listener set after
        // this callback was created still receives the spin. A null listener drops the result.
        final MapHoldingsController.HoldingResultListener listener = wheel.updateListener;
        if (listener != null) {
            listener.onHoldingResult(null, spinEntity);
        }
    }
}
