/*
 * Converts the asynchronous service result into a navigation to the council of principals view,
 * attaching the extras captured at construction. Nothing happens when the inherited callback is
 * null.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.CouncilOfPrincipalsView;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CouncilOfPrincipalsBundleCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public CouncilOfPrincipalsBundleCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = CouncilOfPrincipalsView.class;
            // The cast throws ClassCastException for any other result type; null passes and yields
            // a request with a null entity.
            CouncilOfPrincipalsEntity entity = (CouncilOfPrincipalsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
