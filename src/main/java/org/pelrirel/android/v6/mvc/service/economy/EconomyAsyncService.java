/*
 * Declares the calls that load the economy happiness and taxes tabs. They return the same entity
 * types that the happiness paging calls and the taxes setTax call return.
 */
package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the economy screens. The method ids are assumed.
 */
public interface EconomyAsyncService extends AsyncService {

	@ServiceMethod("50250")
	EconomyHappinessEntity loadHappiness();

	@ServiceMethod("50251")
	EconomyTaxesEntity loadTaxes();
}
