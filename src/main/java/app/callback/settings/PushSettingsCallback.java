/*
 * Converts the result of a push settings change into a navigation to the other settings fragment
 * without extras. PushSettingsController creates it in changePushSettings2, and unlike
 * OtherSettingsCallback it forwards a null result as it is.
 */
package app.callback.settings;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.OtherSettingsFragment;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class PushSettingsCallback extends AbstractAsyncServiceCallback {

    public PushSettingsCallback(Controller.ControllerCallbacks controller) {
        super(controller);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            Class contextClass = OtherSettingsFragment.class;
            // Other result types throw ClassCastException.
            OtherSettingsEntity entity = (OtherSettingsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, null);
            callback.onNavigate(request);
        }
    }
}
