package app.selvovio;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

/**
 * Sends a building calculation and, unlike the alliance variants, includes boost.
 */
public final class BuildingCalculator extends CydaRioCalculator {

	@Override
	public void calculate(CydaRioAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		service.calculateBuilding(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, boost, url);
	}
}
