/*
 * Forwards every argument except boost to calculateAllianceBuilding on the given service, so boost
 * has no influence on this variant's request.
 */
package app.techtreecontrol;

import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public final class AllianceBuildingCalculator extends TechTreeCalculator {

	@Override
	public void calculate(TechTreeAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		service.calculateAllianceBuilding(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, url);
	}
}
