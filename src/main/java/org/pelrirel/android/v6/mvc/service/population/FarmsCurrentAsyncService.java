/*
 * Loads the current farms and steps to the next or previous page. All three calls return a
 * FarmsCurrentEntity.
 */
package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the farms current screens. The method ids are assumed.
 */
public interface FarmsCurrentAsyncService extends AsyncService {

	@ServiceMethod("50226")
	FarmsCurrentEntity load();

	/**
	 * loadNext takes no argument, so the paging position is not passed from here.
	 */
	@ServiceMethod("50227")
	FarmsCurrentEntity loadNext();

	/**
	 * Unlike loadNext, this sends a String value1, which is passed as given.
	 */
	@ServiceMethod("50228")
	FarmsCurrentEntity loadPrevious(@Param("value1") String value1);
}
