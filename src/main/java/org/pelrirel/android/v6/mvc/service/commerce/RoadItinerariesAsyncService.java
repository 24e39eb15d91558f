package org.pelrirel.android.v6.mvc.service.commerce;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the road itineraries screens. The method ids are assumed.
 */
public interface RoadItinerariesAsyncService extends AsyncService {

	@ServiceMethod("50254")
	RoadsItinerariesEntity loadCommercialItinerary();
}
