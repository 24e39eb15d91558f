package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the economy taxes screens. The method ids are assumed.
 */
public interface EconomyTaxesAsyncService extends AsyncService {

	@ServiceMethod("50303")
	EconomyTaxesEntity setTax(@Param("holdings") Object holdings);
}
