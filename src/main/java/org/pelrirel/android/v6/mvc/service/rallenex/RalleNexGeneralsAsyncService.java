package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the ralle nex generals screens. The method ids were not in the first commit and are chosen.
 */
public interface RalleNexGeneralsAsyncService extends AsyncService {

	@ServiceMethod("50277")
	RalleNexGeneralsEntity loadRalleNexGenerals(@Param("reportId") int reportId);

	@ServiceMethod("50278")
	RalleNexGeneralsEntity loadRalleNexGeneralsBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50279")
	RalleNexGeneralsEntity loadRalleNexGeneralsSimulation(@Param("reportId") int reportId, @Param("value2") int value2);
}
