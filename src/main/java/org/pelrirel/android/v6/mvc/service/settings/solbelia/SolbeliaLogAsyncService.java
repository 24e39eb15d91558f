package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the solbelia log screens. The method ids were not in the first commit and are chosen.
 */
public interface SolbeliaLogAsyncService extends AsyncService {

	@ServiceMethod("50273")
	SolbeliaLogEntity loadSolbeliaLog();
}
