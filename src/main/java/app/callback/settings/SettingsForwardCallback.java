/*
 * Converts the asynchronous service result into a navigation to the settings fragment, like
 * SettingsCallback, but attaches the extras captured at construction instead of null.
 */
package app.callback.settings;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.SettingsFragment;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SettingsForwardCallback extends AbstractAsyncServiceCallback {

    public final Bundle extras;

    public SettingsForwardCallback(Bundle extras, Controller.ControllerCallbacks controller) {
        super(controller);
        this.extras = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a callback the result is ignored.
        if (callback != null) {
            Class contextClass = SettingsFragment.class;
            // Other result types throw ClassCastException; a null result navigates with a null
            // entity.
            SettingsEntity entity = (SettingsEntity) result;
            NavigationRequest request = new NavigationRequest(contextClass, entity, extras);
            callback.onNavigate(request);
        }
    }
}
