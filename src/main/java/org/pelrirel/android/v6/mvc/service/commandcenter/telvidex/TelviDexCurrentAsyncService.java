package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the telvi dex current screens. The method ids were not in the first commit and are chosen.
 */
public interface TelviDexCurrentAsyncService extends AsyncService {

	@ServiceMethod("50088")
	TelviDexCurrentEntity loadCurrent();

	@ServiceMethod("50089")
	TelviDexCurrentEntity loadNext();

	@ServiceMethod("50090")
	TelviDexCurrentEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50091")
	TelviDexCurrentHoldingsEntity openHoldings();

	@ServiceMethod("50092")
	TelviDexCurrentMoveEntity telviDex(@Param("moveType") int moveType, @Param("units1") Object units1, @Param("holdings") Object holdings);
}
