/*
 * Declares the received-and-sent diplomacy calls, ids 50212 and 50213: loading the lists and
 * answering one invitation. Both return the same entity type, so the reply to an answer has the
 * same shape as a fresh load.
 */
package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance diplomacy received sent screens. The method ids are assumed.
 */
public interface AllianceDiplomacyReceivedSentAsyncService extends AsyncService {

	/**
	 * Two int ids and two booleans go under separate Param names; swapping arguments of the same
	 * type still compiles but puts each value under the other name.
	 */
	@ServiceMethod("50212")
	AllianceDiplomacyReceivedSentEntity acceptDeclineInvitation(@Param("allianceId") int allianceId, @Param("relationId") int relationId, @Param("value3") boolean value3, @Param("value4") boolean value4);

	/**
	 * Uses the same Param name value1 as loadReceivedSend in the current-diplomacy service, but
	 * with a different id and a typed return.
	 */
	@ServiceMethod("50213")
	AllianceDiplomacyReceivedSentEntity loadReceivedSend(@Param("value1") boolean value1);
}
