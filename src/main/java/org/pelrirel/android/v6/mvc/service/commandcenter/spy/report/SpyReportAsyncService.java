/*
 * Declares the spy report calls as an AsyncService interface, with a @ServiceMethod code on each
 * method and a @Param name on each argument. Each call takes a missionId or a spyReportId. The
 * four report loaders also take an isLastReport flag, and each uses a separate code per target
 * kind.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy.report;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SpyReportAsyncService extends AsyncService {

	/**
	 * EspionageAsyncService.lastReport sends the same code and parameters but expects
	 * EspionageLastReportEntity.
	 */
	@ServiceMethod("6036")
	SpyReportEntity loadSpyReport(@Param("missionId") int id,
			@Param("isLastReport") boolean isLastReport);

	@ServiceMethod("6038")
	SpyReportEntity loadSpyReportNomadCamp(@Param("missionId") int id,
			@Param("isLastReport") boolean isLastReport);

	@ServiceMethod("6037")
	SpyReportEntity spyReportNPC(@Param("missionId") int id,
			@Param("isLastReport") boolean isLastReport);

	@ServiceMethod("6039")
	SpyReportEntity spyRallyPoint(@Param("missionId") int id,
			@Param("isLastReport") boolean isLastReport);

	@ServiceMethod("6041")
	MessageEntity onRetreatPressed(@Param("missionId") int id);

	/**
	 * Code 6057 matches EspionageAsyncService.infiltrateSpies, but this method returns
	 * RequestSuccessfullResultEntity.
	 */
	@ServiceMethod("6057")
	RequestSuccessfullResultEntity onSpyButtonPressed(@Param("missionId") int id);

	/**
	 * Keyed by a spyReportId rather than the missionId that the other methods here send.
	 */
	@ServiceMethod("6063")
	SpyMissionsTabEntity openMissions(@Param("spyReportId") int id);
}
