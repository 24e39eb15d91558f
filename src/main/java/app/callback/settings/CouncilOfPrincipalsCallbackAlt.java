/*
 * Converts the asynchronous service result into a navigation to the council of principals view,
 * passing null for the extras bundle. Its body matches CouncilOfPrincipalsCallback line for line.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.CouncilOfPrincipalsView;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CouncilOfPrincipalsCallbackAlt extends AbstractAsyncServiceCallback {
    public CouncilOfPrincipalsCallbackAlt(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = CouncilOfPrincipalsView.class;
            // A result that is not a CouncilOfPrincipalsEntity throws ClassCastException; a null
            // one navigates with a null entity.
            CouncilOfPrincipalsEntity entity = (CouncilOfPrincipalsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
