package app.callback.settings;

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
}
