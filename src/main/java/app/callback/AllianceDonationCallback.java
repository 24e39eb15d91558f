/*
 * Turns a service result into navigation to AllianceDonationView. The message string fixed at
 * construction goes into the request's Bundle under "message", and the result is cast to
 * MessagesSystemAllianceDonationEntity.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.AllianceDonationView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceDonationCallback extends AbstractAsyncServiceCallback {
    public final String message;

    public AllianceDonationCallback(Controller.ControllerCallbacks controllerCallbacks, String message) {
        super(controllerCallbacks);
        this.message = message;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // Without a callback nothing navigates. A null result survives the cast as null, and a
        // result of another type throws ClassCastException.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putString("message", message);
            NavigationRequest request = new NavigationRequest<>(AllianceDonationView.class,
                    (MessagesSystemAllianceDonationEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
