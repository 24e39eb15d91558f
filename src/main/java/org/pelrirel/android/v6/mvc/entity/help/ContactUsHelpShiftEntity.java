/*
 * Bundles the identity of a user for a support chat: id, name, e-mail, auth token and chat
 * language. Each is a String kept exactly as set, with no validation.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ContactUsHelpShiftEntity extends BaseEntity {
    /**
     * Stored with no expiry or refresh logic; whatever was last set is what getUserAuthToken
     * returns.
     */
    private String userAuthToken;
    /**
     * Free text; nothing here checks it against a known language code.
     */
    private String userChatLang;
    private String userEmail;
    private String userId;
    private String userName;

    public final String getUserAuthToken() {
        return userAuthToken;
    }

    public final String getUserChatLang() {
        return userChatLang;
    }

    public final String getUserEmail() {
        return userEmail;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }

    public final void setUserChatLang(String userChatLang) {
        this.userChatLang = userChatLang;
    }

    public final void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
