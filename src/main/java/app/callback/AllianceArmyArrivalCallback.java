/*
 * Turns a service result into navigation to AllianceArmyArrivalView. The message string given at
 * construction travels with the request as the "message" argument, and the result is passed on
 * cast to MessagesSystemAllianceArmyArrivalEntity.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.AllianceArmyArrivalView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceArmyArrivalCallback extends AbstractAsyncServiceCallback {

    public final String message;

    public AllianceArmyArrivalCallback(Controller.ControllerCallbacks controllerCallbacks, String message) {
        super(controllerCallbacks);
        this.message = message;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is dropped. A null result passes the cast as null, while a
        // result of any other type throws ClassCastException.
        if (callback != null) {
            Bundle args = new Bundle();
            args.putString("message", message);
            NavigationRequest request = new NavigationRequest<>(AllianceArmyArrivalView.class,
                    (MessagesSystemAllianceArmyArrivalEntity) result, args);
            callback.onNavigate(request);
        }
    }
}
