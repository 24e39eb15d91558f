/*
 * Holds player login fields (gameAuthSign, playerId, ts, displayName, playerLevel and an int
 * isAuth) and declares no accessors.
 */
package org.pelrirel.android.v6.mvc.entity.huawei;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class HuaweiUserData extends BaseEntity {
    private String gameAuthSign;
    private String playerId;
    private String ts;
    private String displayName;
    private int playerLevel;
    private int isAuth;
}
