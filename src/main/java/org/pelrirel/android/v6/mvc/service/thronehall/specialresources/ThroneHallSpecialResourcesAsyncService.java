package org.pelrirel.android.v6.mvc.service.thronehall.specialresources;

import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the throne hall special resources screens. The method ids are assumed.
 */
public interface ThroneHallSpecialResourcesAsyncService extends AsyncService {

	@ServiceMethod("50292")
	ThroneHallSpecialResourcesEntity loadResources();
}
