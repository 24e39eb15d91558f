/*
 * Forwards the result of the name-setting request to whatever HoldingResultListener the presenter
 * holds at that moment, always with null extras. If no listener is registered, the result is
 * dropped.
 */
package app.village2;

import android.os.Bundle;

import java.io.Serializable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.village2.ForceRegisterDialog.RegisterPresenter;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GoogleNameCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;
    public final RegisterPresenter presenter;

    public GoogleNameCallback(RegisterPresenter registerPresenter, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.presenter = registerPresenter;
        this.extras = null;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        MapHoldingsController.HoldingResultListener holdingResultListener = this.presenter.updateListener;
        if (holdingResultListener != null) {
            holdingResultListener.onHoldingResult(this.extras, result);
        }
    }
}
