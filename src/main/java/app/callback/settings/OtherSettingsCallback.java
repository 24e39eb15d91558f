/*
 * Converts the asynchronous service result into a navigation to the other settings fragment with
 * no extras. Unlike the other callbacks in this package, a null result is replaced by a freshly
 * constructed OtherSettingsEntity, so this callback never sends the fragment a null model.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.OtherSettingsFragment;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class OtherSettingsCallback extends AbstractAsyncServiceCallback {

    public OtherSettingsCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            if (result != null) {
                Class contextClass = OtherSettingsFragment.class;
                // A non-null result of another type throws ClassCastException.
                OtherSettingsEntity entity = (OtherSettingsEntity) result;
                NavigationRequest request = new NavigationRequest(contextClass, entity, null);
                callback.onNavigate(request);
            } else {
                Class contextClass = OtherSettingsFragment.class;
                // An empty entity built here lets the screen open even when the service returned
                // nothing.
                OtherSettingsEntity entity = new OtherSettingsEntity();
                NavigationRequest request = new NavigationRequest(contextClass, entity, null);
                callback.onNavigate(request);
            }

        }
    }
}
