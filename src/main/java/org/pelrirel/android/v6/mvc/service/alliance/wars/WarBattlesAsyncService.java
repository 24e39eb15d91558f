package org.pelrirel.android.v6.mvc.service.alliance.wars;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the war battles screens. The method ids are assumed.
 */
public interface WarBattlesAsyncService extends AsyncService {

	@ServiceMethod("50263")
	WarBattlesEntity loadWarBattles(@Param("warId") int warId, @Param("value2") int value2);
}
