package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the ralle nex result screens. The method ids were not in the first commit and are chosen.
 */
public interface RalleNexResultAsyncService extends AsyncService {

	@ServiceMethod("50028")
	BaseEntity activateProtection();

	@ServiceMethod("50029")
	RalleNexResultEntity loadBattleOfTheDayReport(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50030")
	RalleNexResultEntity loadRalleNexResult(@Param("reportId") int reportId);

	@ServiceMethod("50031")
	RalleNexResultEntity loadSimulationReport(@Param("reportId") int reportId, @Param("value2") int value2);
}
