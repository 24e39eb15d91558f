/*
 * Turns an async service result into a request to navigate to PremiumActivateExtendView. The
 * result is cast to PremiumActivateExtendEntity and sent without extras. The request is built only
 * when the controller callbacks exist. A result of another type throws ClassCastException at the
 * cast.
 */
package app.premium4;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import premium2.PremiumActivateExtendView;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PremiumActivateExtendCallback extends AbstractAsyncServiceCallback {
    public PremiumActivateExtendCallback(ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            this.callback.onNavigate(new NavigationRequest<>(PremiumActivateExtendView.class, (PremiumActivateExtendEntity) result, null));
        }
    }
}
