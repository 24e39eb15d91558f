package app.selvovio;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

/**
 * One subclass per calculation kind; each picks which CydaRioAsyncService call to make with the
 * same argument set.
 */
public abstract class CydaRioCalculator extends BaseController {

	public abstract void calculate(CydaRioAsyncService service,
	                               int buildingTypeId, int buildingId, int fromLevel, int toLevel,
	                               int buildingQueue, int constructions, int boost, String url);
}
