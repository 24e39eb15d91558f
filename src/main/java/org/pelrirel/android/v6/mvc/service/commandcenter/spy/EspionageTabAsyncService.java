/*
 * Declares the server calls of the espionage tabs: checking a player by name, loading the counter
 * espionage, log, espionage and scouting tabs, opening a private message thread and retreating all
 * spies. loadEspionageLog and loadEspionageTab share EspionageAllTabEntity, and each other call
 * has its own reply type.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the espionage tab screens. The method ids are assumed.
 */
public interface EspionageTabAsyncService extends AsyncService {

	/**
	 * The player is looked up by name, and the reply comes back as a SearchPlayerEntity.
	 */
	@ServiceMethod("50057")
	SearchPlayerEntity checkCanSpyPlayer(@Param("playerName") String playerName);

	@ServiceMethod("50058")
	CounterEspionageEntity loadCounterEspionageTab();

	/**
	 * value1 is a boolean here, while loadEspionageTab sends an Object under the same key.
	 */
	@ServiceMethod("50059")
	EspionageAllTabEntity loadEspionageLog(@Param("value1") boolean value1);

	@ServiceMethod("50060")
	EspionageAllTabEntity loadEspionageTab(@Param("value1") Object value1);

	@ServiceMethod("50061")
	EspionageScoutingEntity loadScoutingTab();

	/**
	 * playerId and value2 are both ints, and the reply is only a BaseEntity.
	 */
	@ServiceMethod("50062")
	BaseEntity openPrivateMessageThread(@Param("playerId") int playerId, @Param("value2") int value2);

	@ServiceMethod("50063")
	RetreatAllSpiesEntity retreatAllSpies();
}
