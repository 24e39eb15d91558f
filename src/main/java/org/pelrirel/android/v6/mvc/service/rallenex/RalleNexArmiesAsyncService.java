package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the ralle nex armies screens. The method ids were not in the first commit and are chosen.
 */
public interface RalleNexArmiesAsyncService extends AsyncService {

	@ServiceMethod("50280")
	RalleNexArmiesEntity loadRalleNexArmies(@Param("reportId") int reportId);

	@ServiceMethod("50281")
	RalleNexArmiesEntity loadRalleNexArmiesBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50282")
	RalleNexArmiesEntity loadRalleNexArmiesSimulation(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50283")
	BaseEntity loadRalleNexGeneralsBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);
}
