/*
 * Loads the army part of a military report. It can load the plain report, the battle of the day or
 * a simulation, each addressed by reportId.
 */
package org.pelrirel.android.v6.mvc.service.militaryreport;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the military report armies screens. The method ids are assumed.
 */
public interface MilitaryReportArmiesAsyncService extends AsyncService {

	/**
	 * The plain report needs only the reportId.
	 */
	@ServiceMethod("50280")
	MilitaryReportArmiesEntity loadMilitaryReportArmies(@Param("reportId") int reportId);

	/**
	 * Both the battle of the day and the simulation take value2 as well as reportId.
	 */
	@ServiceMethod("50281")
	MilitaryReportArmiesEntity loadMilitaryReportArmiesBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50282")
	MilitaryReportArmiesEntity loadMilitaryReportArmiesSimulation(@Param("reportId") int reportId, @Param("value2") int value2);

	/**
	 * This shares its name with the generals service's method, but it uses id 50283 instead of
	 * 50278 and returns a plain BaseEntity.
	 */
	@ServiceMethod("50283")
	BaseEntity loadMilitaryReportGeneralsBattleOfTheDay(@Param("reportId") int reportId, @Param("value2") int value2);
}
