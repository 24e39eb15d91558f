package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the telvi dex armies screens. The method ids were not in the first commit and are chosen.
 */
public interface TelviDexArmiesAsyncService extends AsyncService {

	@ServiceMethod("50193")
	TelviDexArmiesEntity assembleArmies(@Param("unitsToMove") Object unitsToMove);

	@ServiceMethod("50194")
	TelviDexArmiesEntity loadArmies();

	@ServiceMethod("50195")
	TelviDexArmiesEntity loadNext();

	@ServiceMethod("50196")
	TelviDexArmiesEntity loadPrevious(@Param("value1") String value1);
}
