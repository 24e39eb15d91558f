package org.pelrirel.android.v6.mvc.service.thronehall.evolution;

import org.pelrirel.android.v6.mvc.entity.thronehall.evolution.ThroneHallEvolutionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall evolution screens. The method ids are assumed.
 */
public interface ThroneHallEvolutionAsyncService extends AsyncService {

	@ServiceMethod("50229")
	ThroneHallEvolutionEntity load(@Param("value1") Object value1);
}
