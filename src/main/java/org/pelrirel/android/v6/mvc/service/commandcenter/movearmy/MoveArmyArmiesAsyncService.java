/*
 * Declares the server calls of the move army armies screen: assembling armies, loading them, and
 * paging. Each call returns a MoveArmyArmiesEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.movearmy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the move army armies screens. The method ids are assumed.
 */
public interface MoveArmyArmiesAsyncService extends AsyncService {

	/**
	 * unitsToMove is an Object, sent as the caller builds it under the key "unitsToMove".
	 */
	@ServiceMethod("50193")
	MoveArmyArmiesEntity assembleArmies(@Param("unitsToMove") Object unitsToMove);

	@ServiceMethod("50194")
	MoveArmyArmiesEntity loadArmies();

	@ServiceMethod("50195")
	MoveArmyArmiesEntity loadNext();

	/**
	 * Only loadPrevious sends a value, a String under "value1".
	 */
	@ServiceMethod("50196")
	MoveArmyArmiesEntity loadPrevious(@Param("value1") String value1);
}
