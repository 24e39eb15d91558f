package org.pelrirel.android.v6.mvc.service.map.search;

import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the search player screens. The method ids are assumed.
 */
public interface SearchPlayerAsyncService extends AsyncService {

	@ServiceMethod("50297")
	SearchPlayersEntity load(@Param("playerName") String playerName);
}
