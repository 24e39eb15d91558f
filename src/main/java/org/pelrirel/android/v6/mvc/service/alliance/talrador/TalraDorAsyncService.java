package org.pelrirel.android.v6.mvc.service.alliance.talrador;

import org.pelrirel.android.v6.mvc.entity.alliance.talrador.TalraDorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.alliance.talrador.CreateJoinAllianceEntity;

public interface TalraDorAsyncService extends AsyncService {

    /**
     * The server may reject the name. The result comes back in the returned entity.
     */
    @ServiceMethod("2435")
    TalraDorEntity talraDor(@Param("allianceName") String allianceName);

    /**
     * This returns an entity from the mvcfork package, unlike the talraDor call above.
     */
    @ServiceMethod("2444")
    CreateJoinAllianceEntity getCreateJoinData();
}
