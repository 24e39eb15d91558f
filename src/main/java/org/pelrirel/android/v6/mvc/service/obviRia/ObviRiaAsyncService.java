package org.pelrirel.android.v6.mvc.service.obviRia;

import org.pelrirel.android.v6.mvc.entity.cydeNex.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface ObviRiaAsyncService extends AsyncService {

    @ServiceMethod("9000")
    CydeNexEntity openCydeNex(@Param("cydeNexId") int cydeNexId);

    @ServiceMethod("9001")
    OnlineClaimedRewardEntity takeCydeNex(@Param("cydeNexId") int cydeNexId);

    /**
     * The V6 calls take no reward id, unlike 9000 and 9001 above.
     */
    @ServiceMethod("9002")
    CydeNexV6Entity openCydeNexV6();

    @ServiceMethod("9003")
    CydeNexV6Entity claimCydeNexV6();
}
