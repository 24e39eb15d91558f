package org.pelrirel.android.v6.mvc.service.settings.babysitting;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the babysitting log screens. The method ids are assumed.
 */
public interface BabysittingLogAsyncService extends AsyncService {

	@ServiceMethod("50273")
	BabysittingLogEntity loadBabysittingLog();
}
