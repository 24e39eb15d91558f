/*
 * Converts the asynchronous service result into a navigation to the council of principals view
 * without extras. Its body is the same as that of CouncilOfPrincipalsCallbackAlt.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.CouncilOfPrincipalsView;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class CouncilOfPrincipalsCallback extends AbstractAsyncServiceCallback {
    public CouncilOfPrincipalsCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is ignored.
        if (callback != null) {
            Class contextClass = CouncilOfPrincipalsView.class;
            // Other result types throw ClassCastException; null travels on as a null entity.
            CouncilOfPrincipalsEntity entity = (CouncilOfPrincipalsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
