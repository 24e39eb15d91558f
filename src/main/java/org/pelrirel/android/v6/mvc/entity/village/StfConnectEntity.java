/*
 * Response entity for a connect call that holds id, refresh and access token strings, a
 * confirmation message, an integer success code and an optional nested ConnectMessage with reward
 * texts and a diamond count. Every field is set and read through plain accessors with no checks,
 * so a field that is never set stays null or zero.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class StfConnectEntity extends BaseEntity {

    private String                idToken;
    private String                refreshToken;
    private String                accessToken;
    private String                confirmMessage;
    /**
     * An int rather than a boolean, so callers compare its value, and it is 0 until setSuccess is
     * called.
     */
    private int                   success;
    /**
     * Stays null unless setMessage is called, so readers of getMessage must handle null.
     */
    private ConnectMessage        message;

    /**
     * Serializable so it can travel with the enclosing entity. It declares no serialVersionUID, so
     * the JVM computes one from the class shape, and any change to its members changes that id.
     */
    public static class ConnectMessage implements Serializable {

        /**
         * Public field with no accessor, read and written directly.
         */
        public boolean shouldClaimReward;
        private String title;
        private String additionalText;
        private String body;
        /**
         * Plain int count, 0 when unset.
         */
        private int    diamonds;

        public final String getAdditionalText() {
            return additionalText;
        }

        public final String getBody() {
            return body;
        }

        public final int getDiamonds() {
            return diamonds;
        }

        public final String getTitle() {
            return title;
        }

        public final void setAdditionalText(String additionalText) {
            this.additionalText = additionalText;
        }

        public final void setBody(String body) {
            this.body = body;
        }

        public final void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getConfirmMessage() {
        return confirmMessage;
    }

    public final String getIdToken() {
        return idToken;
    }

    public final ConnectMessage getMessage() {
        return message;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final int getSuccess() {
        return success;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public final void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public final void setMessage(ConnectMessage message) {
        this.message = message;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setSuccess(int success) {
        this.success = success;
    }
}
