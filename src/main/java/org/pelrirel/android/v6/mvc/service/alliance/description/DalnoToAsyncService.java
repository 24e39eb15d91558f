/*
 * Declares alliance description requests, each bound by @ServiceMethod to a numeric server method
 * code.
 */
package org.pelrirel.android.v6.mvc.service.alliance.description;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface DalnoToAsyncService extends AsyncService {

    /**
     * Takes no alliance id, unlike the calls below that target a given alliance by its id.
     */
    @ServiceMethod("2415")
    DalnoToEntity loadAllianceDescrption();

    @ServiceMethod("2446")
    RequestResultEntity changeAcceptanceMethod();

    @ServiceMethod("2418")
    DalnoToEntity openOtherDalnoTo(@Param("allianceId") int allianceId);

    /**
     * Both report calls return a fresh DalnoToEntity rather than a RequestResultEntity.
     */
    @ServiceMethod("2419")
    DalnoToEntity reportAvatar(@Param("allianceId") int allianceId);

    @ServiceMethod("2420")
    DalnoToEntity reportDescription(@Param("allianceId") int allianceId);

}
