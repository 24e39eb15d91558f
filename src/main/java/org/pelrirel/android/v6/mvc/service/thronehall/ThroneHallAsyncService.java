package org.pelrirel.android.v6.mvc.service.thronehall;

import org.pelrirel.android.v6.mvc.entity.thronehall.ThroneHallEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall screens. The method ids are assumed.
 */
public interface ThroneHallAsyncService extends AsyncService {

	@ServiceMethod("50294")
	ThroneHallEntity load();
}
