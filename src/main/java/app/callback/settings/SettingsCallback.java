/*
 * Converts the asynchronous service result into a navigation to the settings fragment with no
 * extras; with a null inherited callback nothing happens.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.SettingsFragment;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SettingsCallback extends AbstractAsyncServiceCallback {

    public SettingsCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = SettingsFragment.class;
            // The cast throws ClassCastException for anything but a SettingsEntity; null passes
            // through as a null entity.
            SettingsEntity entity = (SettingsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }

}
