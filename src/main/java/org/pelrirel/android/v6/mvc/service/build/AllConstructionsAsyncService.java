package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the all constructions screens. The method ids were not in the first commit and are chosen.
 */
public interface AllConstructionsAsyncService extends AsyncService {

	@ServiceMethod("50262")
	TownHallAllConstructionsEntity load();
}
