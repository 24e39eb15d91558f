/*
 * Forwards every argument unchanged, boost included, to calculateBuilding on the given
 * TechTreeAsyncService; unlike the alliance calculators, this one passes boost through.
 */
package app.techtreecontrol;

import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public final class BuildingCalculator extends TechTreeCalculator {

	@Override
	public void calculate(TechTreeAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		service.calculateBuilding(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, boost, url);
	}
}
