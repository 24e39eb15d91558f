/*
 * Navigates to ArmyTemplatesFragment with each templates service result as the view's data and a
 * null argument bundle, in the same way as TemplateSetupCallback.
 */
package app.commandcenter.template2;

import app.commandcenter.template.ArmyTemplatesFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TemplatesCallback extends AbstractAsyncServiceCallback {
    public TemplatesCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // When no controller callbacks are held, the entity is discarded and nothing is navigated.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(ArmyTemplatesFragment.class, entity, null);
            callback.onNavigate(request);
        }
    }
}
