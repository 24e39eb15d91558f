package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search tab scouting screens. The method ids are assumed.
 */
public interface MapSearchTabScoutingService extends AsyncService {

	@ServiceMethod("50130")
	MapSearchByFilterEntity loadRallyPointEnemy(@Param("value1") int value1, @Param("params") Object params);

	@ServiceMethod("50131")
	MapSearchTabScoutingEntity mapScouting();
}
