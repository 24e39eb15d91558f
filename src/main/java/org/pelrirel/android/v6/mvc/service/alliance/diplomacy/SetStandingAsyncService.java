/*
 * Declares the set-standing calls, ids 50108 and 50109: loading the screen for a player id and
 * switching relations with an alliance to war.
 */
package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the set standing screens. The method ids are assumed.
 */
public interface SetStandingAsyncService extends AsyncService {

	/**
	 * Of the two calls, only this one returns a plain BaseEntity; load returns the typed
	 * SetStandingEntity.
	 */
	@ServiceMethod("50108")
	BaseEntity changeRelationsToWar(@Param("allianceId") int allianceId);

	@ServiceMethod("50109")
	SetStandingEntity load(@Param("playerId") int playerId);
}
