package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the council of principals screens. The method ids are assumed.
 */
public interface CouncilOfPrincipalsAsyncService extends AsyncService {

	@ServiceMethod("50158")
	CouncilOfPrincipalsEntity loadCouncil();

	@ServiceMethod("50159")
	CouncilOfPrincipalsEntity moveCouncil(@Param("hoursToMove") int hoursToMove);
}
