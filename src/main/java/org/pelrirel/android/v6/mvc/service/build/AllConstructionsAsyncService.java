/*
 * Declares the server calls of the town hall all-constructions screen: loading it, reducing
 * queues, and moving, cancelling or finishing one queue entry at once. Every call, whether a load
 * or an action, returns a TownHallAllConstructionsEntity.
 */
package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the all constructions screens. The method ids are assumed.
 */
public interface AllConstructionsAsyncService extends AsyncService {

	@ServiceMethod("50262")
	TownHallAllConstructionsEntity load();

	/** A null holdingId reduces the queues of all holdings. */
	@ServiceMethod("58028")
	TownHallAllConstructionsEntity reduce(@Param("holdingId") Integer holdingId);

	/**
	 * holdingId and queueId pick one queue entry, and purposeType is sent with them as a String.
	 */
	@ServiceMethod("58029")
	TownHallAllConstructionsEntity moveToFront(@Param("holdingId") int holdingId, @Param("queueId") int queueId,
			@Param("purposeType") String purposeType);

	/**
	 * Sends the same three keys as moveToFront, but under id 58030.
	 */
	@ServiceMethod("58030")
	TownHallAllConstructionsEntity cancel(@Param("holdingId") int holdingId, @Param("queueId") int queueId,
			@Param("purposeType") String purposeType);

	/**
	 * Sends the same keys again, under id 58031.
	 */
	@ServiceMethod("58031")
	TownHallAllConstructionsEntity doImmediate(@Param("holdingId") int holdingId, @Param("queueId") int queueId,
			@Param("purposeType") String purposeType);
}
