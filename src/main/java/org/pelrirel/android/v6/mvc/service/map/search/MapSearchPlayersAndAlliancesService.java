/*
 * Declares three text searches, all answering with a MapSearchPlayersAndAlliancesEntity: a
 * combined search by term, and separate alliance and player searches by searchKey.
 */
package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the map search players and alliances screens. The method ids are assumed.
 */
public interface MapSearchPlayersAndAlliancesService extends AsyncService {

	@ServiceMethod("50181")
	MapSearchPlayersAndAlliancesEntity mapSearchPlayersAndAlliances(@Param("term") String term);

	/**
	 * searchAllaices and searchPlayers differ only in name and id, and each takes one searchKey
	 * String.
	 */
	@ServiceMethod("50182")
	MapSearchPlayersAndAlliancesEntity searchAllaices(@Param("searchKey") String searchKey);

	@ServiceMethod("50183")
	MapSearchPlayersAndAlliancesEntity searchPlayers(@Param("searchKey") String searchKey);
}
