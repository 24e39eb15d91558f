/*
 * Turns a service result into navigation to ArmyArrivalFragment. The message string given at
 * construction is put in the Bundle as "message", and the result is cast to
 * MessagesSystemArmyArrivalEntity.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.ArmyArrivalFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ArmyArrivalCallback extends AbstractAsyncServiceCallback {

    public final String message;

    public ArmyArrivalCallback(Controller.ControllerCallbacks controllerCallbacks, String message) {
        super(controllerCallbacks);
        this.message = message;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Nothing navigates without a callback. The cast lets a null result through as null and
        // throws ClassCastException for any other type.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putString("message", message);
            NavigationRequest request = new NavigationRequest<>(ArmyArrivalFragment.class,
                    (MessagesSystemArmyArrivalEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
