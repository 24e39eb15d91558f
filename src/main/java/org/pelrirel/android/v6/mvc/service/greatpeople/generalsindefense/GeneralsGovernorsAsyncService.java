package org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the generals governors screens. The method ids are assumed.
 */
public interface GeneralsGovernorsAsyncService extends AsyncService {

	@ServiceMethod("50055")
	GeneralsInDefenseEntity loadGeneralsInDefense();

	@ServiceMethod("50056")
	GovernorsEntity loadGovernors();

	/** Takes the person off defense; the reply is the generals-in-defense screen again. */
	@ServiceMethod("58018")
	GeneralsInDefenseEntity removeGeneralInDefense(@Param("personId") int personId, @Param("political") int political);

	/** Takes the person off governing; the reply is the governors screen again. */
	@ServiceMethod("58019")
	GovernorsEntity removeGovernor(@Param("personId") int personId, @Param("political") int political);
}
