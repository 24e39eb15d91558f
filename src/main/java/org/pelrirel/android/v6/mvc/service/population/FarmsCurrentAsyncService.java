package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the farms current screens. The method ids were not in the first commit and are chosen.
 */
public interface FarmsCurrentAsyncService extends AsyncService {

	@ServiceMethod("50226")
	BaseEntity load();

	@ServiceMethod("50227")
	BaseEntity loadNext();

	@ServiceMethod("50228")
	BaseEntity loadPrevious(@Param("value1") String value1);
}
