package app.callback.settings;

import android.os.Bundle;

import app.mvc.controller.NavigationRequest;
import app.settings.ChangePasswordView;
import app.settings.VolumeSettingsFragment;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.OtherSettingsAsyncService;

import app.mvc.controller.BaseController;

/**
 * Sends push-setting changes through the other-settings service.
 */
public final class PushSettingsController extends BaseController {

    public void changePushSettings2(int source, boolean value) {
        // Results go to PushSettingsCallback, which reopens the other-settings fragment.
        OtherSettingsAsyncService apiService = AsyncServiceFactory.createAsyncService(OtherSettingsAsyncService.class, new PushSettingsCallback(listener));
        apiService.changePushSettings(source, value);
    }

    /** Opens the change password screen with the settings params; it loads nothing first. */
    public void navigateToChangePassword(Bundle params) {
        listener.onNavigate(new NavigationRequest<>(ChangePasswordView.class, null, params));
    }

    /** Opens the volume settings screen; it loads nothing first: its model is an empty entity, it reads the stored volumes. */
    public void navigateToVolumeSettings() {
        listener.onNavigate(new NavigationRequest<>(VolumeSettingsFragment.class, new BaseEntity(), null));
    }
}
