package app.selvovio;

import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

/**
 * Sends an alliance technology calculation.
 */
public final class AllianceTechnologyCalculator extends CydaRioCalculator {

	@Override
	public void calculate(CydaRioAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		// Boost is dropped; the alliance technology call takes no boost.
		service.calculateAllianceTechnology(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, url);
	}
}
