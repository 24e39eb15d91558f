package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the farms empire screens. The method ids are assumed.
 */
public interface FarmsEmpireAsyncService extends AsyncService {

	@ServiceMethod("50288")
	FarmsEmpireEntity load();
}
