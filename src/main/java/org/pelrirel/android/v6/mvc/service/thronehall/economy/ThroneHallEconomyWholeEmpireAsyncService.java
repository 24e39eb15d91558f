package org.pelrirel.android.v6.mvc.service.thronehall.economy;

import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall economy whole empire screens. The method ids are assumed.
 */
public interface ThroneHallEconomyWholeEmpireAsyncService extends AsyncService {

	@ServiceMethod("50293")
	ThroneHallEconomyWholeEmpireEntity load();
}
