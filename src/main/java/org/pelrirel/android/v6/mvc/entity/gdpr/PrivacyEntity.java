/*
 * Plain data holder for privacy account details: an export period in days, a request date kept as
 * text, flags for cancelling and having a password, an email address, and nested toggle settings.
 * Accessors pass values through unchanged, and the nested types expose public fields directly.
 */
package org.pelrirel.android.v6.mvc.entity.gdpr;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PrivacyEntity extends BaseEntity {

    private int exportDataDays;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String requestDate;
    private boolean canCancel;
    private boolean hasPassword;
    private String email;
    private PrivacySettings settings;

    public final boolean isCanCancel() {
        return canCancel;
    }

    public final String getEmail() {
        return email;
    }

    public final int getExportDataDays() {
        return exportDataDays;
    }

    public final String getRequestDate() {
        return requestDate;
    }

    public final PrivacySettings getSettings() {
        return settings;
    }

    public final boolean isHasPassword() {
        return hasPassword;
    }

    public final void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setExportDataDays(int exportDataDays) {
        this.exportDataDays = exportDataDays;
    }

    public final void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public final void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public final void setSettings(PrivacySettings settings) {
        this.settings = settings;
    }

    public static final class PrivacySettings implements Serializable {

        /**
         * Both stay null until assigned, so a reader must check primary and secondary before
         * reading enabled.
         */
        public ToggleSetting primary;
        public ToggleSetting secondary;

    }

    public static final class ToggleSetting implements Serializable {

        /**
         * Defaults to false when never set.
         */
        public boolean enabled;

    }
}
