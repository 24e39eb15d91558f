/*
 * Declares the server calls of the current army moves screen: loading it, paging, opening the
 * holdings choice and making a move. These four calls return three entity types.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.movearmy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the move army current screens. The method ids are assumed.
 */
public interface MoveArmyCurrentAsyncService extends AsyncService {

	@ServiceMethod("50088")
	MoveArmyCurrentEntity loadCurrent();

	@ServiceMethod("50089")
	MoveArmyCurrentEntity loadNext();

	@ServiceMethod("50090")
	MoveArmyCurrentEntity loadPrevious(@Param("value1") String value1);

	/**
	 * Returns a MoveArmyCurrentHoldingsEntity, a different type from the one the load and paging
	 * calls return.
	 */
	@ServiceMethod("50091")
	MoveArmyCurrentHoldingsEntity openHoldings();

	/**
	 * moveType is an int, while units1 and holdings are Objects that the caller builds. The reply
	 * is a MoveArmyCurrentMoveEntity.
	 */
	@ServiceMethod("50092")
	MoveArmyCurrentMoveEntity moveArmy(@Param("moveType") int moveType, @Param("units1") Object units1, @Param("holdings") Object holdings);
}
