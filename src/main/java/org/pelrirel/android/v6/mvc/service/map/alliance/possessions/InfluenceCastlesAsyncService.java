/*
 * Declares one call with no arguments that loads the castles as an InfluenceCastlesEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The castles of the player's alliance influence.
 */
public interface InfluenceCastlesAsyncService extends AsyncService {

	/**
	 * Uses a four-digit id, like the found services, unlike the five-digit ids of the other
	 * services here.
	 */
	@ServiceMethod("4035")
	InfluenceCastlesEntity load();
}
