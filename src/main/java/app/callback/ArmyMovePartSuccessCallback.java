/*
 * Turns a service result into navigation to ArmyMovePartSuccessFragment, with the result cast to
 * MessagesSystemArmyMovePartSuccessEntity and no arguments Bundle.
 */
package app.callback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.ArmyMovePartSuccessFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ArmyMovePartSuccessCallback extends AbstractAsyncServiceCallback {

    public ArmyMovePartSuccessCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // If the callback is null, the result is dropped. A null result is passed on as null; any
        // other type throws ClassCastException at the cast.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(ArmyMovePartSuccessFragment.class,
                    (MessagesSystemArmyMovePartSuccessEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
