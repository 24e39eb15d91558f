/*
 * Declares the election calls, load and vote, with ids 50266 and 50267. Both return the same
 * entity type, so the reply to a vote has the same shape as a load.
 */
package org.pelrirel.android.v6.mvc.service.alliance.elections;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the alliance elections screens. The method ids are assumed.
 */
public interface AllianceElectionsAsyncService extends AsyncService {

	@ServiceMethod("50266")
	AllianceElectionsEntity load();

	/**
	 * The member voted for goes under the key userId as an int.
	 */
	@ServiceMethod("50267")
	AllianceElectionsEntity vote(@Param("userId") int userId);
}
