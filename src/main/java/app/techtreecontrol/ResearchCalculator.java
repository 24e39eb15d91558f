/*
 * Chooses between the economic and military research calculations by the url argument and passes
 * every argument, boost included, through unchanged.
 */
package app.techtreecontrol;

import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public final class ResearchCalculator extends TechTreeCalculator {

	@Override
	public void calculate(TechTreeAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		// url must be non-null, since equals is called on it; a value other than the two matched
		// strings issues no request.
		if (url.equals("economic")) {
			service.calculateEconomicResearch(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, boost, url);
		} else if (url.equals("military")) {
			service.calculateMilitaryResearch(buildingTypeId, buildingId, fromLevel, toLevel,
					buildingQueue, constructions, boost, url);
		}
	}
}
