/*
 * Declares one asynchronous call, joinAlliance, bound to service id 2445, which sends the alliance
 * id under the name allianceId and returns a generic RequestResultEntity.
 */
package org.pelrirel.android.v6.mvcfork.service;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface FAllianceMembersAsyncService extends AsyncService {

    @ServiceMethod("2445")
    RequestResultEntity joinAlliance(@Param("allianceId") int allianceId);
}
