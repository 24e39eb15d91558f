/*
 * Declares the battle simulator calls as an AsyncService interface, with a @ServiceMethod code on
 * each method and a @Param name on each argument. Several methods share one code and differ only
 * in the named arguments they send. Code 6101 loads a SimulatorEntity from one of several sources,
 * 6103 loads an army for a side, and 6104 loads a general. 6102 then takes both sides'
 * SimulatorEntity.SideInfo and an attack type and returns a SimulationEntity.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.simulator;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface SimulatorAsyncService extends AsyncService {

	/**
	 * Sends no arguments, unlike the other 6101 overloads; each of those adds one source id, and
	 * the spy report and camp forms also add a side.
	 */
	@ServiceMethod("6101")
	SimulatorEntity loadSimulator();
	
	@ServiceMethod("6101")
	SimulatorEntity loadSimulatorFromSimulationReport(@Param("battleSimulationId") int id);
	
	@ServiceMethod("6101")
	SimulatorEntity loadSimulator(@Param("battleLogId") int id);
	
	@ServiceMethod("6101")
	SimulatorEntity loadSimulator(@Param("spyReportId") int reportId, 
			@Param("side") int side);
	
	@ServiceMethod("6101")
	SimulatorEntity loadSimulatorForResourceDepot(
    		@Param("campId") int holdingId,
            @Param("side") int side);
	
	@ServiceMethod("6101")
	SimulatorEntity loadSimulatorWithAttackId(@Param("attackId") int attackId);

	@ServiceMethod("6103")
	ArmyInfoEntity loadArmy(@Param("side") int side);
	
	/**
	 * Same code as loadArmy, with an extra allProvinceArmy flag; loadWholeArmy sends an allArmy
	 * flag under that code instead.
	 */
	@ServiceMethod("6103")
	ArmyInfoEntity loadAllProvinces(@Param("side") int side, 
			@Param("allProvinceArmy") boolean allProvinceArmy);
	
	@ServiceMethod("6103")
	ArmyInfoEntity loadWholeArmy(@Param("side") int side, 
			@Param("allArmy") boolean allArmy);
		
	@ServiceMethod("6104")
	GeneralInfoEntity loadGeneralInfo(@Param("personId") int personId);
	
	/**
	 * Shares code 6104 with loadGeneralInfo but sends a side rather than a personId.
	 */
	@ServiceMethod("6104")
	GeneralInfoEntity putGeneral(@Param("side") int side);
	
	@ServiceMethod("6102")
	SimulationEntity prepareBattleReport(@Param("attacker") SimulatorEntity.SideInfo attacker,
			@Param("defender") SimulatorEntity.SideInfo defender, @Param("attackType") int attackType);
	
}
