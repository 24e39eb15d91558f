/*
 * Forwards a service result to the presenter's current updateListener, together with the extras
 * bundle given at construction. The listener uses those extras to tell a button press from a
 * delayed check. With no listener registered, the result is dropped.
 */
package app.village2;

import android.os.Bundle;

import java.io.Serializable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.village2.ForceRegisterDialog.RegisterPresenter;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class RegisterUserCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;
    public final RegisterPresenter presenter;

    public RegisterUserCallback(RegisterPresenter registerPresenter, Controller.ControllerCallbacks controllerCallbacks, Bundle bundle) {
        super(controllerCallbacks);
        this.presenter = registerPresenter;
        this.extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        MapHoldingsController.HoldingResultListener holdingResultListener = this.presenter.updateListener;
        if (holdingResultListener != null) {
            holdingResultListener.onHoldingResult(this.extras, result);
        }
    }
}
