package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the houses empire screens. The method ids are assumed.
 */
public interface HousesEmpireAsyncService extends AsyncService {

	@ServiceMethod("50287")
	HousesEmpireEntity load();
}
