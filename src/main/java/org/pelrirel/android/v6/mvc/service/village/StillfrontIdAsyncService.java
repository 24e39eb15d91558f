/*
 * Declares two account-link calls. Each sends the same three token strings and returns a
 * StfConnectEntity.
 */
package org.pelrirel.android.v6.mvc.service.village;

import org.pelrirel.android.v6.mvc.entity.village.StfConnectEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface StillfrontIdAsyncService extends AsyncService {
    /**
     * access_token goes out under "token"; the other two keep their Java names as keys.
     */
    @ServiceMethod("1038")
    StfConnectEntity connectWithStfId(@Param("token") String access_token,
                                      @Param("refresh_token") String refresh_token,
                                      @Param("id_token") String id_token);

    /**
     * Same keys and result type as connectWithStfId, under a separate code.
     */
    @ServiceMethod("1039")
    StfConnectEntity confirmConnect(@Param("token") String access_token,
                                    @Param("refresh_token") String refresh_token,
                                    @Param("id_token") String id_token);
}
