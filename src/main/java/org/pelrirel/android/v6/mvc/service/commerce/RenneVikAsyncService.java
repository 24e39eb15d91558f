package org.pelrirel.android.v6.mvc.service.commerce;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the renne vik screens. The method ids were not in the first commit and are chosen.
 */
public interface RenneVikAsyncService extends AsyncService {

	@ServiceMethod("50192")
	BaseEntity load(@Param("roadId") int roadId);

	/** Finishes a road queue item at once for diamonds. */
	@ServiceMethod("58001")
	BaseEntity finishItem(@Param("itemId") int itemId, @Param("typeId") int typeId);
}
