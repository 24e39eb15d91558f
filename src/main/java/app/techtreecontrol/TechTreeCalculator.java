/*
 * Abstract controller base for tech-tree cost calculations; subclasses run calculate against the
 * async service they are given.
 */
package app.techtreecontrol;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.techTree.TechTreeAsyncService;

public abstract class TechTreeCalculator extends BaseController {

	/**
	 * Takes a building type and id, a level range from fromLevel to toLevel, the queue,
	 * construction and boost settings, and a url string.
	 */
	public abstract void calculate(TechTreeAsyncService service,
	                               int buildingTypeId, int buildingId, int fromLevel, int toLevel,
	                               int buildingQueue, int constructions, int boost, String url);
}
