package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search tab my alliance screens. The method ids are assumed.
 */
public interface MapSearchTabMyAllianceService extends AsyncService {

	@ServiceMethod("50178")
	MapSearchTabMyAllianceEntity myAlliance();

	@ServiceMethod("50179")
	MapSearchByFilterEntity myAllianceHoldings(@Param("value1") int value1, @Param("params") Object params);
}
