package org.pelrirel.android.v6.mvc.service.alliance.wars;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance wars screens. The method ids are assumed.
 */
public interface AllianceWarsAsyncService extends AsyncService {

	@ServiceMethod("50149")
	AllianceWarsEntity load();

	@ServiceMethod("50150")
	AllianceWarsEntity receiveIncome(@Param("incomeId") int incomeId, @Param("incomeType") int incomeType);
}
