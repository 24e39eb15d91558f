/*
 * Declares four online-reward calls, each bound through @ServiceMethod to its own code from 9000
 * to 9003. The first pair takes a reward id under the parameter name cydeNexId and returns two
 * different entity types. The V6 pair takes no arguments, and both of its calls return
 * OnlineRewardV6Entity.
 */
package org.pelrirel.android.v6.mvc.service.onlineReward;

import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface OnlineRewardAsyncService extends AsyncService {

    @ServiceMethod("9000")
    OnlineRewardEntity openOnlineReward(@Param("cydeNexId") int onlineRewardId);

    @ServiceMethod("9001")
    OnlineClaimedRewardEntity takeOnlineReward(@Param("cydeNexId") int onlineRewardId);

    @ServiceMethod("9002")
    OnlineRewardV6Entity openOnlineRewardV6();

    @ServiceMethod("9003")
    OnlineRewardV6Entity claimOnlineRewardV6();
}
