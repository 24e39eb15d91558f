/*
 * Declares AsyncService calls for governments: load them, activate one by id, and open, set and
 * generate additional bonus effects, each marked with its @ServiceMethod code.
 */
package org.pelrirel.android.v6.mvc.service.governments;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface GovernmentsAsyncService extends AsyncService {

	int ADDITIONAL_BONUSSES_POSITIVE = 1;

	int ADDITIONAL_BONUSSES_NEGATIVE = 0;

	/**
	 * Used to load governments data.
	 * 
	 * @return {@link GovernmentsEntity}
	 */
	@ServiceMethod("251")
	GovernmentsEntity loadGovernments();

	/**
	 * Used to activate government.
	 * 
	 * @return {@link GovernmentsEntity}
	 */
	@ServiceMethod("252")
	GovernmentsEntity activateGovernment(
			@Param("govermentId") int governmentId);

	/**
	 * The three bonus calls return GovernmentsBonusEffectsEntity instead of GovernmentsEntity, and
	 * only the generate call takes an argument.
	 */
	@ServiceMethod("254")
	GovernmentsBonusEffectsEntity openAdditinalBonusses();

	@ServiceMethod("253")
	GovernmentsBonusEffectsEntity setAdditinalBonusses();

	/**
	 * The type argument is a plain int; the constants above hold 1 and 0.
	 */
	@ServiceMethod("255")
	GovernmentsBonusEffectsEntity generateAdditinalBonusses(
			@Param("type") int type);
}
