package org.pelrirel.android.v6.mvc.service.caldenor;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the calde nor transport screens. The method ids were not in the first commit and are chosen.
 */
public interface CaldeNorTransportAsyncService extends AsyncService {

	@ServiceMethod("50145")
	CaldeNorTransportEntity loadNext();

	@ServiceMethod("50146")
	CaldeNorTransportEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50147")
	CaldeNorTransportEntity loadTransport();

	@ServiceMethod("50148")
	BaseEntity sendMission(@Param("resource") String resource);
}
