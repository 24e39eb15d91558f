package org.pelrirel.android.v6.mvc.service.pelvetor.economy;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the pelve tor economy current holding screens. The method ids were not in the first commit and are chosen.
 */
public interface PelveTorEconomyCurrentHoldingAsyncService extends AsyncService {

	@ServiceMethod("50164")
	PelveTorEconomyCurrentHoldingEntity load();

	@ServiceMethod("50165")
	PelveTorEconomyCurrentHoldingEntity loadNext();

	@ServiceMethod("50166")
	PelveTorEconomyCurrentHoldingEntity loadPrevious(@Param("value1") String value1);
}
