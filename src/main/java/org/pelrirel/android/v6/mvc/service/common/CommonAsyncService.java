package org.pelrirel.android.v6.mvc.service.common;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the common screens. The method ids are assumed.
 */
public interface CommonAsyncService extends AsyncService {

	@ServiceMethod("50252")
	BaseEntity getChestValue(@Param("value1") float value1);

	@ServiceMethod("50253")
	BaseEntity sendGoogleRateAccepted(@Param("value1") Object value1);
}
