/*
 * Two server calls for founding an alliance: createAlliance sends the chosen name, and
 * getCreateJoinData fetches the combined create-or-join data.
 */
package org.pelrirel.android.v6.mvc.service.alliance.createalliance;

import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public interface CreateAllianceAsyncService extends AsyncService {

    @ServiceMethod("2435")
    CreateAllianceEntity createAlliance(@Param("allianceName") String allianceName);

    /**
     * Its result type comes from the mvcfork entity package, not the mvc one used elsewhere here.
     */
    @ServiceMethod("2444")
    CreateJoinAllianceEntity getCreateJoinData();
}
