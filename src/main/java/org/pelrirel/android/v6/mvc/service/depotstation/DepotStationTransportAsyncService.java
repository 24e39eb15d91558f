/*
 * Declares the server calls of the depot station transport screen: loading it, paging, and sending
 * a resource mission.
 */
package org.pelrirel.android.v6.mvc.service.depotstation;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the depot station transport screens. The method ids are assumed.
 */
public interface DepotStationTransportAsyncService extends AsyncService {

	@ServiceMethod("50145")
	DepotStationTransportEntity loadNext();

	/**
	 * Only loadPrevious sends a value, a String under "value1".
	 */
	@ServiceMethod("50146")
	DepotStationTransportEntity loadPrevious(@Param("value1") String value1);

	@ServiceMethod("50147")
	DepotStationTransportEntity loadTransport();

	/**
	 * resource is a single String, and the reply is only a BaseEntity, not a refreshed transport
	 * entity.
	 */
	@ServiceMethod("50148")
	BaseEntity sendMission(@Param("resource") String resource);
}
