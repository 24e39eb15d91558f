/*
 * Loads the current houses and steps to the next or previous page. All three calls return a
 * HousesCurrentEntity.
 */
package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the houses current screens. The method ids are assumed.
 */
public interface HousesCurrentAsyncService extends AsyncService {

	@ServiceMethod("50223")
	HousesCurrentEntity load();

	/**
	 * loadNext sends nothing, so no page position is passed on this side.
	 */
	@ServiceMethod("50224")
	HousesCurrentEntity loadNext();

	/**
	 * A String value1 is sent here, while loadNext sends none.
	 */
	@ServiceMethod("50225")
	HousesCurrentEntity loadPrevious(@Param("value1") String value1);
}
