/*
 * Declares the server calls of the capitulation screens: capitulating, loading the capitulation
 * history and loading the capitulation screen. Each call returns its own entity type.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.capitulation;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the capitulation screens. The method ids are assumed.
 */
public interface CapitulationAsyncService extends AsyncService {

	/**
	 * Returns only a BaseEntity, not a refreshed CapitulationEntity, and sends its int under the
	 * key "i".
	 */
	@ServiceMethod("50093")
	BaseEntity capitulate(@Param("i") int i);

	@ServiceMethod("50094")
	CapitulationHistoryEntity capitulateHistoryLoad();

	@ServiceMethod("50095")
	CapitulationEntity capitulateLoad();
}
