/*
 * Declares the tech tree and calculator calls: tree and requirement loads, the tab menu, two
 * calculator loads and five calculate calls that each answer a TechCalcCalculationEntity. Each
 * method is sent under its @ServiceMethod id, with its arguments named by @Param. Within each
 * group of calculate calls the parameter names and order match, so one call site can build the
 * arguments for any of that group's calls.
 */
package org.pelrirel.android.v6.mvc.service.techTree;

import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the tech tree screens. The method ids are assumed.
 */
public interface TechTreeAsyncService extends AsyncService {

	/**
	 * Sends id and value2 and answers the same TechTreeEntity type as loadUnitsTree.
	 */
	@ServiceMethod("50019")
	TechTreeEntity loadDevelopmentAndResearchTree(@Param("id") int id, @Param("value2") int value2);

	/**
	 * Sends a tech id together with a level and answers its requirements entity.
	 */
	@ServiceMethod("50020")
	TechTreeRequirementsEntity loadRequirements(@Param("id") int id, @Param("level") int level);

	/** The tabs of the tech tree menu. */
	@ServiceMethod("58090")
	TechTreeTabEntity home();

	/** The units tree. */
	@ServiceMethod("58009")
	TechTreeEntity loadUnitsTree();

	/** The tech tree calculator: the player's buildings, researches and the academies that speed them up. */
	@ServiceMethod("58010")
	TechCalcEntity loadCalculator();

	/**
	 * Answers the same TechCalcEntity type as loadCalculator, under its own id.
	 */
	@ServiceMethod("58011")
	TechCalcEntity loadAllianceCalculator();

	/** Cost and time of taking a building from one level to another. */
	@ServiceMethod("58012")
	TechCalcCalculationEntity calculateBuilding(@Param("buildingTypeId") int buildingTypeId, @Param("buildingId") int buildingId, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("buildingQueue") int buildingQueue, @Param("constructions") int constructions, @Param("boost") int boost, @Param("url") String url);

	/**
	 * Takes the same eight parameters as calculateBuilding, in the same order and under the same
	 * names; only the id differs.
	 */
	@ServiceMethod("58013")
	TechCalcCalculationEntity calculateEconomicResearch(@Param("buildingTypeId") int buildingTypeId, @Param("buildingId") int buildingId, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("buildingQueue") int buildingQueue, @Param("constructions") int constructions, @Param("boost") int boost, @Param("url") String url);

	/**
	 * Same eight parameters as calculateBuilding and calculateEconomicResearch, under id 58014.
	 */
	@ServiceMethod("58014")
	TechCalcCalculationEntity calculateMilitaryResearch(@Param("buildingTypeId") int buildingTypeId, @Param("buildingId") int buildingId, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("buildingQueue") int buildingQueue, @Param("constructions") int constructions, @Param("boost") int boost, @Param("url") String url);

	/**
	 * Like the calculations above but without boost: seven arguments, with url last.
	 */
	@ServiceMethod("58015")
	TechCalcCalculationEntity calculateAllianceBuilding(@Param("buildingTypeId") int buildingTypeId, @Param("buildingId") int buildingId, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("buildingQueue") int buildingQueue, @Param("constructions") int constructions, @Param("url") String url);

	/**
	 * Same seven parameters as calculateAllianceBuilding, again without boost.
	 */
	@ServiceMethod("58016")
	TechCalcCalculationEntity calculateAllianceTechnology(@Param("buildingTypeId") int buildingTypeId, @Param("buildingId") int buildingId, @Param("fromLevel") int fromLevel, @Param("toLevel") int toLevel, @Param("buildingQueue") int buildingQueue, @Param("constructions") int constructions, @Param("url") String url);
}
