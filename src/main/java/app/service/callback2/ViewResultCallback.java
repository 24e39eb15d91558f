/*
 * Forwards a service result, together with the bundle given at construction, to whatever
 * HoldingResultListener is set as the AppController's updateListener. When none is set, the result
 * is dropped.
 */
package app.service.callback2;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

public final class ViewResultCallback extends AbstractAsyncServiceCallback {
    public final AppController owner;
    public final Bundle extras;

    public ViewResultCallback(AppController appController, Controller.ControllerCallbacks controllerCallbacks, Bundle bundle) {
        super(controllerCallbacks);
        owner = appController;
        extras = bundle;
    }

    @Override
    public final <T extends Serializable> void onServiceResult(T t) {
        // The listener is read when the result arrives, not when the callback is built, so a
        // listener set after the request started still receives it.
        MapHoldingsController.HoldingResultListener resultListener = owner.updateListener;
        if (resultListener != null) {
            resultListener.onHoldingResult(extras, t);
        }
    }
}
