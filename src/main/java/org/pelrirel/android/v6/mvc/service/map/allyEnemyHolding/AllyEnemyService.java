/*
 * Declares the calls for an ally or enemy holding: loading it by holdingId and tile coordinates,
 * and sending an alliance invitation by userId.
 */
package org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding;

import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the ally enemy screens. The method ids are assumed.
 */
public interface AllyEnemyService extends AsyncService {

	/**
	 * holdingId is a String here, as in the my holding dialog loads.
	 */
	@ServiceMethod("50246")
	AllyEnemyHoldingsEntity load(@Param("holdingId") String holdingId, @Param("x") int x, @Param("y") int y);

	/**
	 * userId is an Object, and the reply is an AllianceInviteEntity.
	 */
	@ServiceMethod("50247")
	AllianceInviteEntity sendInvitation(@Param("userId") Object userId);
}
