package app.home.navigation;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.settings.SettingsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens SettingsFragment with the loaded settings once the settings service answers.
 */
public final class SettingsCallback extends AbstractAsyncServiceCallback {

    public SettingsCallback(ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast assumes the settings service always returns a SettingsEntity; any other
            // type throws ClassCastException.
            NavigationRequest request = new NavigationRequest<>(SettingsFragment.class,
                    (SettingsEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
