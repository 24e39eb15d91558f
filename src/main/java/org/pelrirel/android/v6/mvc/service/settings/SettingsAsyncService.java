/*
 * Declares the settings calls on an AsyncService. Each method takes no arguments and carries a
 * ServiceMethod code, returning a settings, privacy or request-result entity.
 */
package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SettingsAsyncService extends AsyncService {
    @ServiceMethod("308")
    SettingsEntity load();

    /**
     * Has a different code from load but returns the same SettingsEntity type, so callers can read
     * both results the same way.
     */
    @ServiceMethod("3089")
    SettingsEntity loadIncognito();

    @ServiceMethod("1037")
    RequestResultEntity unregisterKakao();

    @ServiceMethod("3105")
    PrivacyEntity loadPrivacy();
}
