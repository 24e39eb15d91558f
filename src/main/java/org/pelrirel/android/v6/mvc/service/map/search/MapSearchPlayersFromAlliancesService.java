package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search players from alliances screens. The method ids are assumed.
 */
public interface MapSearchPlayersFromAlliancesService extends AsyncService {

	@ServiceMethod("50180")
	MapSearchPlayersEntity mapSearchPlayersView(@Param("alliencesItemName") String alliencesItemName);
}
