package org.pelrirel.android.v6.mvc.service.commerce;

import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the imperial road screens. The method ids are assumed.
 */
public interface ImperialRoadAsyncService extends AsyncService {

	@ServiceMethod("50192")
	ImperialRoadEntity load(@Param("roadId") int roadId);

	/** Finishes a road queue item at once for diamonds. */
	@ServiceMethod("58001")
	ImperialRoadEntity finishItem(@Param("itemId") int itemId, @Param("typeId") int typeId);

	/** Lowers the road module by one level. */
	@ServiceMethod("58024")
	ImperialRoadEntity reduce(@Param("controllerId") int controllerId);

	/** Queues the next level of the road module. */
	@ServiceMethod("58025")
	ImperialRoadEntity build(@Param("typeId") int typeId);

	/** Cancels the last queued level. */
	@ServiceMethod("58026")
	ImperialRoadEntity cancelLast(@Param("itemId") int itemId, @Param("controllerId") int controllerId);
}
