/*
 * Converts the asynchronous service result into a navigation to the privacy view with no extras;
 * nothing happens when the inherited callback is null.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import gdpr.PrivacyView;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PrivacyCallback extends AbstractAsyncServiceCallback {

    public PrivacyCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = PrivacyView.class;
            // Only a PrivacyEntity or null gets past this cast; anything else throws
            // ClassCastException.
            PrivacyEntity entity = (PrivacyEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
