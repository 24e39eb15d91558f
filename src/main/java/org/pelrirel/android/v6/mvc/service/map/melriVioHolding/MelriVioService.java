package org.pelrirel.android.v6.mvc.service.map.melriVioHolding;

import org.pelrirel.android.v6.mvc.entity.map.holdingsMelriVio.MelriVioHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the melri vio screens. The method ids were not in the first commit and are chosen.
 */
public interface MelriVioService extends AsyncService {

	@ServiceMethod("50246")
	MelriVioHoldingsEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

	@ServiceMethod("50247")
	AllianceInviteEntity sendInvitation(@Param("userId") Object userId);
}
