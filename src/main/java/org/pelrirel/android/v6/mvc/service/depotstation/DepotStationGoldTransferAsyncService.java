/*
 * Declares the server calls of the depot station gold transfer screen: loading it, choosing an
 * ally and sending gold to that ally.
 */
package org.pelrirel.android.v6.mvc.service.depotstation;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationGoldTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the depot station gold transfer screens. The method ids are assumed.
 */
public interface DepotStationGoldTransferAsyncService extends AsyncService {

	@ServiceMethod("50259")
	DepotStationGoldTransferEntity loadGoldTransfer();

	/**
	 * Sends allyId together with value2, and the reply is the full transfer entity.
	 */
	@ServiceMethod("50260")
	DepotStationGoldTransferEntity selectAlly(@Param("allyId") int allyId, @Param("value2") int value2);

	/**
	 * goldToMove is an int, so amounts are limited to the int range. The reply is only a
	 * BaseEntity.
	 */
	@ServiceMethod("50261")
	BaseEntity sendGold(@Param("allyId") int allyId, @Param("goldToMove") int goldToMove);
}
