/*
 * Declares the calls behind picking a general in defense or a governor for a holding. The select
 * calls load the choice by holdingId, and the choose calls send holdingId together with
 * generalGovernorId.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the select general governor screens. The method ids are assumed.
 */
public interface SelectGeneralGovernorAsyncService extends AsyncService {

	/**
	 * Returns the same entity type as selectGeneralInDefense, which takes only the holdingId.
	 */
	@ServiceMethod("50234")
	SelectGeneralInDefenseEntity chooseGeneralInDefense(@Param("holdingId") int holdingId, @Param("generalGovernorId") int generalGovernorId);

	/**
	 * Governor counterpart of chooseGeneralInDefense, with the same argument pair.
	 */
	@ServiceMethod("50235")
	SelectGovernorEntity chooseGovernor(@Param("holdingId") int holdingId, @Param("generalGovernorId") int generalGovernorId);

	@ServiceMethod("50236")
	SelectGeneralInDefenseEntity selectGeneralInDefense(@Param("holdingId") int holdingId);

	@ServiceMethod("50237")
	SelectGovernorEntity selectGovernor(@Param("holdingId") int holdingId);
}
