/*
 * Turns a template setup service result into a navigation request to ArmyTemplatesFragment, with
 * the entity as the view's data and no extra arguments.
 */
package app.commandcenter.template2;

import app.commandcenter.template.ArmyTemplatesFragment;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class TemplateSetupCallback extends AbstractAsyncServiceCallback {

    public TemplateSetupCallback(Controller.ControllerCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // When the controller callbacks are null, the result is dropped and no navigation happens.
        if (callback != null) {
            NavigationRequest request = new NavigationRequest(ArmyTemplatesFragment.class, entity, null);
            callback.onNavigate(request);
        }
    }
}
