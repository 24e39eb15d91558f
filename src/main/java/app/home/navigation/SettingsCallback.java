/*
 * Navigates to SettingsFragment with the settings result cast to SettingsEntity and no bundle.
 * HomeNavigationPresenter.showSettings creates it with its listener.
 */
package app.home.navigation;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.settings.SettingsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SettingsCallback extends AbstractAsyncServiceCallback {

    public SettingsCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The result is dropped when callback is null, and any non-SettingsEntity result throws
        // ClassCastException on the cast.
        if (callback != null) {
            NavigationRequest request =
                    new NavigationRequest(SettingsFragment.class, (SettingsEntity) result, null);
            callback.onNavigate(request);
        }
    }
}
