/*
 * Loads the generals part of a military report for the plain report, the battle of the day or a
 * simulation. All three return a MilitaryReportGeneralsEntity.
 */
package org.pelrirel.android.v6.mvc.service.militaryreport;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the military report generals screens. The method ids are assumed.
 */
public interface MilitaryReportGeneralsAsyncService extends AsyncService {

	/**
	 * The plain report needs only the reportId.
	 */
	@ServiceMethod("50277")
	MilitaryReportGeneralsEntity loadMilitaryReportGenerals(@Param("reportId") int reportId);

	/**
	 * Both this call and the simulation call take value2 as well as reportId.
	 */
	@ServiceMethod("50278")
	MilitaryReportGeneralsEntity loadMilitaryReportGeneralsBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50279")
	MilitaryReportGeneralsEntity loadMilitaryReportGeneralsSimulation(@Param("reportId") int reportId, @Param("value2") int value2);
}
