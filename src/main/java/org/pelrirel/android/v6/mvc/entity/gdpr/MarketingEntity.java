/*
 * Wraps a single PrivacySettingsWidget behind a getter and setter that pass the same object
 * reference through unchanged, null included.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;

public class MarketingEntity extends BaseEntity {

    private PrivacySettingsWidget privacySettingsWidget;

    public final PrivacySettingsWidget getPrivacySettingsWidget() {
        return privacySettingsWidget;
    }

    public final void setPrivacySettingsWidget(PrivacySettingsWidget privacySettingsWidget) {
        this.privacySettingsWidget = privacySettingsWidget;
    }
}
