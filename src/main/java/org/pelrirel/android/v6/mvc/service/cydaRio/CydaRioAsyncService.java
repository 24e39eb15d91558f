package org.pelrirel.android.v6.mvc.service.cydaRio;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the cyda rio screens. The method ids were not in the first commit and are chosen.
 */
public interface CydaRioAsyncService extends AsyncService {

	@ServiceMethod("50019")
	BaseEntity loadDevelopmentAndResearchTree(@Param("id") int id, @Param("value2") int value2);

	@ServiceMethod("50020")
	BaseEntity loadRequirements(@Param("id") int id, @Param("level") int level);
}
