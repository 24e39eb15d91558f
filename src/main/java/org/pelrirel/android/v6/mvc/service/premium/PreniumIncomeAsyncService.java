/*
 * Loads and collects two premium incomes, forty-eight hours and ten hours. The load and receive
 * calls for each income return the same entity type.
 */
package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the prenium income screens. The method ids are assumed.
 */
public interface PreniumIncomeAsyncService extends AsyncService {

	/**
	 * The method name keeps the spelling "Forthy"; callers must use it as written.
	 */
	@ServiceMethod("50079")
	FortyEightHoursIncomeEntity loadForthyEightHoursIncome();

	@ServiceMethod("50080")
	TenHoursIncomeEntity loadTenHoursIncome();

	/**
	 * Receiving the forty-eight hour income takes no choice of resource.
	 */
	@ServiceMethod("50081")
	FortyEightHoursIncomeEntity receiveForthyEightHoursIncome();

	/**
	 * The ten hour income is received for the resource named in the selectedResource String.
	 */
	@ServiceMethod("50082")
	TenHoursIncomeEntity receiveTenHoursIncome(@Param("selectedResource") String selectedResource);
}
