package org.pelrirel.android.v6.mvc.service.commandcenter.aggressors;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the aggressors screens. The method ids are assumed.
 */
public interface AggressorsAsyncService extends AsyncService {

	@ServiceMethod("50255")
	AggressorsEntity loadAggressors();
}
