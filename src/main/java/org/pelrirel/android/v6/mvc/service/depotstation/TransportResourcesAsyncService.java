package org.pelrirel.android.v6.mvc.service.depotstation;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the transport resources screens. The method ids are assumed.
 */
public interface TransportResourcesAsyncService extends AsyncService {

	@ServiceMethod("50308")
	BaseEntity sendMission(@Param("holdingId") int holdingId, @Param("resources") Object resources);
}
