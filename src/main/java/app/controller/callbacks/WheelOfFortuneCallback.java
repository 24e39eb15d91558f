/*
 * Takes the wheel-of-fortune service result and navigates to WheelOfFortuneView with it and the
 * stored bundle. It then gives the same result, with a null bundle, to the resume listener
 * supplied at construction.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.dailyquests.ui.WheelOfFortuneView;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.ResumeOnResultListener;

public final class WheelOfFortuneCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;
    public final MapHoldingsController.HoldingResultListener listener;

    public WheelOfFortuneCallback(Controller.ControllerCallbacks listener, Bundle args, ResumeOnResultListener resultListener) {
        super(listener);
        this.args = args;
        this.listener = resultListener;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The cast to WheelOfFortuneEntity comes first, so a wrong result type throws before
        // navigation or the listener call.
        NavigationRequest request = new NavigationRequest<>(WheelOfFortuneView.class,
                (WheelOfFortuneEntity) result, args);
        // Navigation happens before the listener call; neither the inherited callback nor the
        // listener is checked for null.
        this.callback.onNavigate(request);
        this.listener.onHoldingResult(null, result);
    }
}
