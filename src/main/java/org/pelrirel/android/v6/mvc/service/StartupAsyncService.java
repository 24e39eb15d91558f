/*
 * Declares one remote startup call, mapped to service method code 1021, that sends device, client
 * and referral details and returns a LoginEntity.
 */
package org.pelrirel.android.v6.mvc.service;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface StartupAsyncService extends AsyncService {

    @ServiceMethod("1021")
    LoginEntity sendInitialData(@Param("type") String type,
            @Param("resolution") Map<String, Integer> resolution, @Param("operationSystem") String operationSystem, @Param("screenSize") double screenSize, @Param("token") String token, @Param("idfa") String idfa, @Param("languageCode") String languageCode,
             @Param("referent") String referent, @Param("invitationCode") String invitationCode);

}
