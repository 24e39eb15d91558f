/*
 * Declares the asynchronous sign-in and registration calls, plus loading the terms of use. Guest
 * calls send a supportedViews map of maps, and the partner and password logins carry an
 * influencerName. Three sign-in variants share one service code and differ only in the named
 * parameters they send.
 */
package org.pelrirel.android.v6.mvc.service.login;

import java.util.Map;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.huawei.HuaweiUserData;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface LoginAsyncService extends AsyncService {
    /**
     * Values for partnerLogin's partnerId argument; the ten constants hold distinct values 1
     * through 10, not in declaration order.
     */
    public static final int PARTNER_CAFEBAZAAR = 8;
    public static final int PARTNER_FACEBOOK = 1;
    public static final int PARTNER_FACEBOOK_BT = 9;
    public static final int PARTNER_ODNK = 2;
    public static final int PARTNER_ODNK_ARAB = 3;
    public static final int PARTNER_VIBER = 10;
    public static final int PARTNER_VK = 4;
    public static final int PARTNER_XIAOMI = 7;
    public static final int PARTNER_Y8 = 5;
    public static final int PARTNER_YAHOO = 6;

    /**
     * Returns a GuestRegisterEntity, while guestLogin returns a VillageEntity instead of a
     * LoginEntity.
     */
    @ServiceMethod(value = "1017")
    GuestRegisterEntity guestRegister(@Param(value = "influencerName") String influencerName, @Param(value = "supportedViews") Map<String, Map<String, String>> supportedViews);

    @ServiceMethod(value = "1018")
    VillageEntity guestLogin(@Param(value = "username") String username, @Param(value = "supportedViews") Map<String, Map<String, String>> supportedViews);

    /**
     * The PARTNER_ constants above supply values for partnerId, though the int type itself accepts
     * any number.
     */
    @ServiceMethod(value = "1015")
    LoginEntity partnerLogin(@Param(value = "userData") UserData userData, @Param(value = "partnerId") int partnerId, @Param(value = "influencerName") String influencerName);

    @ServiceMethod(value = "101")
    LoginEntity login(@Param(value = "username") String username, @Param(value = "password") String password, @Param(value = "influencerName") String influencerName);

    @ServiceMethod("31101")
    TermsOfUseEntity loadTerms();

    /**
     * This method and the next two all use code 10170, so the code alone does not tell them apart;
     * their named parameters differ, though each includes signWith.
     */
    @ServiceMethod("10170")
    LoginEntity stillfrontSignIn(@Param("signWith") String signWith, @Param("token") String token, @Param("refresh_token") String refreshToken, @Param("id_token") String idToken);

    @ServiceMethod("10170")
    LoginEntity huaweiSignIn(@Param("userData") HuaweiUserData huaweiUserData, @Param("signWith") String signWith);

    /**
     * Differs from the other 10170 calls by sending a token, an influencerName and a
     * PlayerStatsGoogle object under playerStats.
     */
    @ServiceMethod("10170")
    LoginEntity googleSignIn(@Param("token") String token, @Param("influencerName") String influencerName, @Param("signWith") String signWith, @Param("playerStats") PlayerStatsGoogle playerStatsGoogle);
}
