package org.pelrirel.android.v6.mvc.service.events;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the special event screens. The method ids are assumed.
 */
public interface SpecialEventAsyncService extends AsyncService {

	@ServiceMethod("50248")
	BaseEntity loadSpecialEventRanking(@Param("value1") int value1);

	@ServiceMethod("50249")
	BaseEntity loadSpecialEventRules();
}
