/*
 * Declares the calls behind the current-diplomacy screen: loading the relations, changing one
 * relation and fetching received or sent data, with the consecutive ids 50070 to 50072.
 */
package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance diplomacy current screens. The method ids are assumed.
 */
public interface AllianceDiplomacyCurrentAsyncService extends AsyncService {

	/**
	 * The reply is the same entity type that load returns, not a bare status, so it carries the
	 * whole current-diplomacy data.
	 */
	@ServiceMethod("50070")
	AllianceDiplomacyCurrentEntity changeRelations(@Param("id1") int id1, @Param("value2") int value2);

	@ServiceMethod("50071")
	AllianceDiplomacyCurrentEntity load();

	@ServiceMethod("50072")
	BaseEntity loadReceivedSend(@Param("value1") boolean value1);
}
