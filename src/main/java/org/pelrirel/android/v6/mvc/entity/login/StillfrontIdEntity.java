/*
 * Stores an id string together with access and refresh token strings, each assigned as given by
 * its own setter with no checking, and each null until set.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class StillfrontIdEntity extends BaseEntity {

    private String stillfrontId;
    private String accessToken;
    private String refreshToken;

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setStillfrontId(String stillfrontId) {
        this.stillfrontId = stillfrontId;
    }
}
