package app.selvovio;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

/**
 * Sends an alliance building calculation.
 */
public final class AllianceBuildingCalculator extends CydaRioCalculator {

	@Override
	public void calculate(CydaRioAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		// The boost argument is not passed on, so it has no effect here.
		service.calculateAllianceBuilding(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, url);
	}
}
