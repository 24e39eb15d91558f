/*
 * Declares two end realm loads, both answering with an EndRealmEntity.
 */
package org.pelrirel.android.v6.mvc.service.login;

import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the end realm screens. The method ids are assumed.
 */
public interface EndRealmAsyncService extends AsyncService {

	@ServiceMethod("50188")
	EndRealmEntity load(@Param("id") int id);

	/**
	 * Names the realm by realmId and adds userId, playerId and userName, where load takes only a
	 * single id.
	 */
	@ServiceMethod("50189")
	EndRealmEntity loadBabysatEndRealm(@Param("realmId") int realmId, @Param("userId") int userId, @Param("playerId") int playerId, @Param("userName") String userName);
}
