package org.pelrirel.android.v6.mvc.service.missions;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the missions screens. The method ids are assumed.
 */
public interface MissionsAsyncService extends AsyncService {

	@ServiceMethod("50295")
	MissionsEntity load();
}
