package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the economy happiness screens. The method ids are assumed.
 */
public interface EconomyHappinessAsyncService extends AsyncService {

	@ServiceMethod("50304")
	EconomyHappinessEntity loadNext();

	@ServiceMethod("50305")
	EconomyHappinessEntity loadPrevious(@Param("value1") String value1);
}
