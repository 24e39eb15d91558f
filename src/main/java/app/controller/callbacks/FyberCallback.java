/*
 * Handles the result of a Fyber service call. It navigates to the video fragment with the result
 * as a FyberEntity and the stored arguments, then hands the same result to the reload listener
 * given at construction.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.dialog3.MapHoldingsController;
import app.fyber.FyberVideoFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.village2.ReloadOnResultListener;

public final class FyberCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;
    public final MapHoldingsController.HoldingResultListener listener;

    public FyberCallback(Controller.ControllerCallbacks listener, Bundle args, ReloadOnResultListener resultListener) {
        super(listener);
        this.args = args;
        this.listener = resultListener;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The cast fails with ClassCastException for any other result type, before either listener
        // is told; a null result passes the cast.
        NavigationRequest request = new NavigationRequest<>(FyberVideoFragment.class,
                (FyberEntity) result, args);
        // Neither the inherited callback nor the listener is null-checked, so both must be set
        // when the result arrives.
        this.callback.onNavigate(request);
        this.listener.onHoldingResult(null, result);
    }
}
