package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the economy happiness screens. The method ids were not in the first commit and are chosen.
 */
public interface EconomyHappinessAsyncService extends AsyncService {

	@ServiceMethod("50304")
	BaseEntity loadNext();

	@ServiceMethod("50305")
	BaseEntity loadPrevious(@Param("value1") String value1);
}
