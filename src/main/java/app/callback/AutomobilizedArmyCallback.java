/*
 * Navigates to AutomobilizedArmyFragment with the service result cast to
 * MessagesSystemAutomobilizedArmyEntity and null extras. The result is dropped when no controller
 * callbacks exist.
 */
package app.callback;

import java.io.Serializable;

import alliance.message.AutomobilizedArmyFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AutomobilizedArmyCallback extends AbstractAsyncServiceCallback {
    public AutomobilizedArmyCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        if (callback == null) return;
        // The null check above runs first, so the cast is only attempted when a callback can
        // receive the request.
        NavigationRequest message = new NavigationRequest<>(AutomobilizedArmyFragment.class,
                (MessagesSystemAutomobilizedArmyEntity) e, null);
        callback.onNavigate(message);
    }
}
