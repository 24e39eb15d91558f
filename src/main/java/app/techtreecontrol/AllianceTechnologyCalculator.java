/*
 * Hands all arguments except boost to calculateAllianceTechnology on the supplied service; boost
 * is accepted only because the overridden signature declares it.
 */
package app.techtreecontrol;

import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public final class AllianceTechnologyCalculator extends TechTreeCalculator {

	@Override
	public void calculate(TechTreeAsyncService service, int buildingTypeId, int buildingId,
	                      int fromLevel, int toLevel, int buildingQueue, int constructions, int boost, String url) {
		service.calculateAllianceTechnology(buildingTypeId, buildingId, fromLevel, toLevel,
				buildingQueue, constructions, url);
	}
}
