/*
 * Loads the result part of a military report for the plain report, the battle of the day or a
 * simulation, and also holds a call to activate protection.
 */
package org.pelrirel.android.v6.mvc.service.militaryreport;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the military report result screens. The method ids are assumed.
 */
public interface MilitaryReportResultAsyncService extends AsyncService {

	/**
	 * This takes no arguments and returns a plain BaseEntity, unlike the report loads here.
	 */
	@ServiceMethod("50028")
	BaseEntity activateProtection();

	/**
	 * value2 is sent next to reportId, as it is in the simulation call.
	 */
	@ServiceMethod("50029")
	MilitaryReportResultEntity loadBattleOfTheDayReport(@Param("reportId") int reportId, @Param("value2") int value2);

	@ServiceMethod("50030")
	MilitaryReportResultEntity loadMilitaryReportResult(@Param("reportId") int reportId);

	/**
	 * This is the same shape as loadBattleOfTheDayReport but uses id 50031.
	 */
	@ServiceMethod("50031")
	MilitaryReportResultEntity loadSimulationReport(@Param("reportId") int reportId, @Param("value2") int value2);
}
