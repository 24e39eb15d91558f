package org.pelrirel.android.v6.mvc.service.caldenor;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the calde nor transport screens. The method ids were not in the first commit and are chosen.
 */
public interface CaldeNorTransportAsyncService extends AsyncService {

	@ServiceMethod("50145")
	BaseEntity loadNext();

	@ServiceMethod("50146")
	BaseEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50147")
	BaseEntity loadTransport();

	@ServiceMethod("50148")
	BaseEntity sendMission(@Param("resource") String resource);
}
