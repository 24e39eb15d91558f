/*
 * Opens WheelOfFortuneView with the loaded wheel data, cast to WheelOfFortuneEntity, and no extra
 * arguments.
 */
package dailyquests;

import app.dailyquests.ui.WheelOfFortuneView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class WheelOfFortuneCallback extends AbstractAsyncServiceCallback {

    public WheelOfFortuneCallback(Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The request, and with it the cast, is built before the null check. A result of another
        // type therefore throws even when callback is null.
        final NavigationRequest navigationRequest = new NavigationRequest<>(WheelOfFortuneView.class, (WheelOfFortuneEntity) result, null);
        // Null check on the callback, like the sibling callbacks.
        if (callback != null) {
            callback.onNavigate(navigationRequest);
        }
    }
}
