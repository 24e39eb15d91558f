package org.pelrirel.android.v6.mvc.service.thronehall.economy;

import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall economy current holding screens. The method ids are assumed.
 */
public interface ThroneHallEconomyCurrentHoldingAsyncService extends AsyncService {

	@ServiceMethod("50164")
	ThroneHallEconomyCurrentHoldingEntity load();

	@ServiceMethod("50165")
	ThroneHallEconomyCurrentHoldingEntity loadNext();

	@ServiceMethod("50166")
	ThroneHallEconomyCurrentHoldingEntity loadPrevious(@Param("value1") String value1);
}
